/*
 * A callback that receives one reading of three axis values: x, y and z.
 */
package de.ms.neusta.rauch_streutabelle_android.util.orientation;

public interface OrientationConsumer {

    void accept(float xAxis, float yAxis, float zAxis);
}
