package com.dalnolin.fitkit.sdk

import android.app.Application
import com.dalnolin.fitkit.factories.AuthInterceptorFactory
import com.dalnolin.fitkit.factories.ConfigProcessorFactory
import com.dalnolin.fitkit.factories.HandlerRegistryFactory
import com.dalnolin.fitkit.factories.NetworkClientFactory
import com.dalnolin.fitkit.factories.RegistryEntryFactory
import com.dalnolin.fitkit.factories.RetryPolicyFactory
import com.dalnolin.fitkit.factories.RetryingRunnerFactory
import com.dalnolin.fitkit.factories.TokenProviderFactory
import com.dalnolin.fitkit.q6.d
import com.dalnolin.fitkit.q6.g

/**
 * Starts the SDKs once the user has agreed: builds their components from the factories and resolves each once.
 */
class SdkManager private constructor() {
    var resolver: d? = null
        private set

    fun init(app: Application) {
        val factories = mapOf<Class<*>, g>(
            com.dalnolin.fitkit.j7.i::class.java to g { com.dalnolin.fitkit.j7.i() },
            com.dalnolin.fitkit.j7.a::class.java to TokenProviderFactory.INSTANCE,
            com.dalnolin.fitkit.j7.b::class.java to AuthInterceptorFactory.INSTANCE,
            com.dalnolin.fitkit.j7.j::class.java to RetryPolicyFactory.INSTANCE,
            com.dalnolin.fitkit.j7.d::class.java to RetryingRunnerFactory.INSTANCE,
            com.dalnolin.fitkit.h7.a::class.java to ConfigProcessorFactory.INSTANCE,
            com.dalnolin.fitkit.k7.b::class.java to NetworkClientFactory.INSTANCE,
            com.dalnolin.fitkit.i7.c::class.java to HandlerRegistryFactory.INSTANCE,
        )
        val sets = mapOf<Class<*>, List<g>>(com.dalnolin.fitkit.i7.c.a::class.java to listOf(RegistryEntryFactory.INSTANCE))
        resolver = d(factories, sets).also { r -> factories.keys.forEach { r.a(it) } }
    }

    companion object {
        private val instance = SdkManager()

        fun getInstance() = instance
    }
}
