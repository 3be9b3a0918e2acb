// Stand-in for AndroidX core's androidx.core.view.MenuProvider (published only as an Android package): the
// type alone, as no caller here calls a member.
package androidx.core.view;

public interface MenuProvider {
}
