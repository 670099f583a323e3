/*
 * Provides initIfDebug, whose empty body makes every call do nothing.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

public class StethoWrapperUtil
{
    public static void initIfDebug(Context context)
    {
    }
}
