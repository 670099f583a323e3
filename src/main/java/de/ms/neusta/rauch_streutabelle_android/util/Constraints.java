package de.ms.neusta.rauch_streutabelle_android.util;

/**
 * Provides methods to confine the value of generic numerical types to certain limits.<br/>
 */
public class Constraints {
    /**
     * Confines a generic numerical value to a certain range:<br/>
     * If the {@code value} is smaller than {@code lowerLimit}, the {@link #between(float, float, float)
     * betweenConstraint} method will return the {@code lowerLimit}.<br/>
     * If the {@code value} is bigger than {@code upperLimit}, the {@link #between(float, float, float)
     * betweenConstraint} method will return the {@code upperLimit}.
     *
     * @return The original value if it is within the given limits. Otherwise return the lower/upper limit, depending
     * on the limit violated.
     */
    public static int between(int lowerLimit, int value, int upperLimit) {
        // Clamps the upper limit first and the lower limit last, so if lowerLimit is greater than
        // upperLimit the result is always lowerLimit.
        return Math.max(Math.min(value, upperLimit), lowerLimit);
    }

    /**
     * Confines a value to a certain range:<br/>
     * If the {@code value} is smaller than {@code lowerLimit}, the {@link #between(float, float, float)
     * betweenConstraint} method will return the {@code lowerLimit}.<br/>
     * If the {@code value} is bigger than {@code upperLimit}, the {@link #between(float, float, float)
     * betweenConstraint} method will return the {@code upperLimit}.
     *
     * @return The original value if it is within the given limits. Otherwise return the lower/upper limit, depending
     * on the limit violated.
     */
    public static float between(float lowerLimit, float value, float upperLimit) {
        // Same order as the int version; a NaN value passes through Math.min and Math.max as NaN
        // instead of being clamped.
        return Math.max(Math.min(value, upperLimit), lowerLimit);
    }

    /**
     * Calculates the value in a range relative to an offset point based on a scaling factor:<br/>
     * <br/>
     * A factor of 1 means, the value is at the end of the range, while a factor of 0 means it is at the offset point.
     * Factors outside the inverval [0,1] are invalid.
     */
    public static int relativeValue(int offset, int range, float factor) {
        // Example: offset 10, range 30, factor 0.5 gives 10 + 20 * 0.5 = 20. Here range is the end
        // point, not a width.
        float offsetValue = (range - offset) * factor;
        // The cast truncates toward zero, so 10.9 becomes 10. The clamp keeps out-of-interval
        // factors at offset or range, but only while offset is not greater than range.
        return between(offset, (int) (offset + offsetValue), range);
    }

    /**
     * Calculates the value in a range relative to an offset point based on a scaling factor:<br/>
     * <br/>
     * A factor of 1 means, the value is at the end of the range, while a factor of 0 means it is at the offset point.
     * Factors outside the inverval [0,1] are invalid.
     */
    public static float relativeValue(float offset, float range, float factor) {
        // Without truncation the float result is exact within rounding; factor 0.25 with offset 0
        // and range 8 gives 2.
        float offsetValue = (range - offset) * factor;
        return between(offset, offset + offsetValue, range);
    }
}
