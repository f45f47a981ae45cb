/*
 * Each getter passes a fixed resource type to getId, which calls Resources.getIdentifier within
 * the context's own package. For example, getViewId(ctx, "ec_dialog_title_text") looks up the id
 * resource of that name. An unknown name gives 0, which is not a valid resource id.
 */
package hc.sdl.ymls;

import android.content.Context;

/**
 * Finds a resource of the context's package by type and name.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
