// Stand-in for AnyPermission (per.goweii.anypermission, jitpack only): the outcome of a permission request.
package per.goweii.anypermission;

public interface RequestListener {

    void onSuccess();

    void onFailed();
}
