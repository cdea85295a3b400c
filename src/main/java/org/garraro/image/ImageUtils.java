/*
 * Holds only a Context field, which no code here sets or reads.
 */
package org.garraro.image;

import android.content.Context;

public class ImageUtils {

    Context context;

}
