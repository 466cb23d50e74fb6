/*
 * Holds a mutable three-component double vector. Static helpers write their answer into a result
 * vector passed by the caller, so vectors can be reused without new allocations. subtract, add and
 * cross read every input component before calling set, so result may be the same object as an
 * input. perpendicular relies on this when it calls cross with result in two places.
 */
package unnamed;

/**
 * 三维向量
 */
public final class MotionSample {
    
    public double y;
    public double z;
    public double x;
    
    public static void subtract(final MotionSample v1, final MotionSample v2, final MotionSample result) {
        result.set(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }
    
    public static void cross(final MotionSample v1, final MotionSample v2, final MotionSample result) {
        result.set(
                v1.y * v2.z - v1.z * v2.y,
                v1.z * v2.x - v1.x * v2.z,
                v1.x * v2.y - v1.y * v2.x
        );
    }
    
    /**
     * Returns 0, 1 or 2 for the component with the largest absolute value. Ties go to the later
     * axis because the tests are strict: (1,1,0) gives 1, and (0,0,0) gives 2.
     */
    private static int dominantAxis(final MotionSample v) {
        double fScratch;
        int result;
        fScratch = Math.abs(v.x);
        if (fScratch > Math.abs(v.y)) {
            if (fScratch > Math.abs(v.z)) {
                result = 0;
            } else {
                result = 2;
            }
        } else {
            if (Math.abs(v.y) > Math.abs(v.z)) {
                result = 1;
            } else {
                result = 2;
            }
        }
        return result;
    }
    
    /**
     * Builds a unit vector perpendicular to v1. The helper axis is never the dominant one, so v1
     * is never parallel to it and the cross product is nonzero. For v1=(0,0,5), the dominant axis
     * is 2, so the helper is (0,1,0); the cross product is (-5,0,0), which normalizes to (-1,0,0).
     * A zero v1 leaves result at zero. v1 must not be the same object as result, because setZero
     * would wipe it first.
     */
    public static void perpendicular(final MotionSample v1, final MotionSample result) {
        int i = dominantAxis(v1);
        
        // Use the axis before the dominant one, wrapping from x around to z.
        if (--i < 0) {
            i = 2;
        }
        
        result.setZero();
        result.setComponent(i, 1.0);
        
        cross(v1, result, result);
        result.normalize();
    }
    
    public static double dot(final MotionSample v1, final MotionSample v2) {
        return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
    }
    
    public static void add(final MotionSample v1, final MotionSample v2, final MotionSample result) {
        result.set(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }
    
    
    public final double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }
    
    /**
     * Any index other than 0 or 1, including negative ones, writes z.
     */
    public final void setComponent(final int i, final double val) {
        if (i == 0) {
            x = val;
        } else if (i == 1) {
            y = val;
        } else {
            z = val;
        }
    }
    
    public final void setZero() {
        z = 0.0;
        y = 0.0;
        x = 0.0;
    }
    
    public final void copyFrom(final MotionSample v1) {
        x = v1.x;
        y = v1.y;
        z = v1.z;
    }
    
    public final void set(final double newX, final double newY, final double
            newZ) {
        x = newX;
        y = newY;
        z = newZ;
    }
    
    public final void scale(final double s) {
        x *= s;
        y *= s;
        z *= s;
    }
    
    /**
     * A zero-length vector is left unchanged, which avoids dividing by zero.
     */
    public final void normalize() {
        double fLength;
        fLength = length();
        if (fLength != 0.0) {
            scale(1.0 / fLength);
        }
    }
    
    @Override
    public final String toString() {
        return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
    }
}
