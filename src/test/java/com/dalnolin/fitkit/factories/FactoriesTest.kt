package com.dalnolin.fitkit.factories

import android.content.ClipData
import androidx.core.util.Predicate
import com.dalnolin.fitkit.compat.PredicateAdapter
import com.dalnolin.fitkit.sdk.SdkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.dalnolin.fitkit.h7.a as ConfigProcessor
import com.dalnolin.fitkit.i7.a as HandlerKey
import com.dalnolin.fitkit.i7.c as HandlerRegistry
import com.dalnolin.fitkit.j7.a as TokenProvider
import com.dalnolin.fitkit.j7.b as AuthInterceptor
import com.dalnolin.fitkit.j7.d as RetryingRunner
import com.dalnolin.fitkit.j7.i as Config
import com.dalnolin.fitkit.j7.j as RetryPolicy
import com.dalnolin.fitkit.k7.b as NetworkClient

@RunWith(RobolectricTestRunner::class)
class FactoriesTest {

    @Test
    fun sdkManagerBuildsEachComponentThroughItsFactory() {
        val resolver = SdkManager.getInstance().apply { init(RuntimeEnvironment.getApplication()) }.resolver!!
        val config = resolver.a(Config::class.java)
        assertSame(resolver.a(TokenProvider::class.java), resolver.a(AuthInterceptor::class.java).tokenProvider)
        assertSame(config, resolver.a(ConfigProcessor::class.java).config)
        assertSame(config, resolver.a(NetworkClient::class.java).config)
        assertSame(resolver.a(RetryPolicy::class.java), resolver.a(RetryingRunner::class.java).retryPolicy.get())
        val entry = resolver.a(HandlerRegistry::class.java).entries.single()
        assertEquals(HandlerKey::class.java, entry.key)
        assertSame(resolver.a(ConfigProcessor::class.java), entry.handler.get())
    }

    @Test
    fun predicateAdapterCombinesThroughPredicateHelper() {
        @Suppress("UNCHECKED_CAST")
        val isA = PredicateAdapter(java.util.function.Predicate<Any> { (it as ClipData.Item).text == "a" }) as Predicate<Any>
        val isB = Predicate<Any> { (it as ClipData.Item).text == "b" }
        val a = ClipData.Item("a")
        val b = ClipData.Item("b")
        assertTrue(isA.or(isB).test(b))
        assertFalse(isA.and(isB).test(a))
        assertTrue(isA.negate().test(b))
        assertFalse(isA.negate().test(a))
    }
}
