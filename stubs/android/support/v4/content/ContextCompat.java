package android.support.v4.content;

import android.content.Context;

/** The support library's ContextCompat, which r7 does not have yet: getColor only. */
public final class ContextCompat {

    /**
     * Never uses the theme, unlike the library, which uses it on API 23 and up.
     */
    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }
}
