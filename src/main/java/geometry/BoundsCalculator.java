package geometry;

/**
 * Grows bounds (min x, max x, min y, max y) to hold points mapped through a 4x4 column-major
 * matrix. A projective matrix divides by the mapped w; an affine one does not.
 */
public final class BoundsCalculator {
    public boolean isAffine;
    public double[] matrix;
    public double[] bounds;

    public void include(double x, double y) {
        double[] m = matrix;
        double w = isAffine ? 1.0 : m[3] * x + m[7] * y + m[15];
        double px = (m[0] * x + m[4] * y + m[12]) / w;
        double py = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], px);
        bounds[1] = Math.max(bounds[1], px);
        bounds[2] = Math.min(bounds[2], py);
        bounds[3] = Math.max(bounds[3], py);
    }
}
