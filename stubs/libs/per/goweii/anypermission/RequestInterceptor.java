// Stand-in for AnyPermission (per.goweii.anypermission, jitpack only): lets the app explain before the settings page opens.
package per.goweii.anypermission;

public interface RequestInterceptor<T> {

    void interceptor(T data, Executor executor);

    interface Executor {

        /** Goes on to the system settings page. */
        void execute();

        /** Gives up; the request fails. */
        void cancel();
    }
}
