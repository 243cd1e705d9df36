/*
 * Turns timestamped rotation-vector samples into 4x4 rotation matrices for a requested time.
 * addSample negates two axes according to the flip mode and stores the vector in a time-ordered
 * map; the first sample also sets a base rotation. getMatrixAt takes the latest sample at or
 * before the requested time, drops older ones, and returns the base rotation times that sample's
 * rotation. Both methods are synchronized on the tracker, so adding and reading do not interleave.
 */
package video.cameramotion;

import android.opengl.Matrix;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.Vector;

public class OrientationTracker {

    final public float[] tempRotation = new float[16];
    final public float[] baseRotation = new float[16];
    final public float[] outputMatrix = new float[16];
    final public float[] initialRotation = new float[16];
    final public FlipMode flipMode;

    final public NavigableMap<Long, Vector<Float>> timestampedVectors =
            new TreeMap<Long, Vector<Float>>();

    public OrientationTracker(FlipMode flipMode) {
        this.flipMode = flipMode;
        Matrix.setIdentityM(outputMatrix, 0);
        Matrix.setIdentityM(baseRotation, 0);
    }

    public synchronized void addSample(long timeUs, float[] vectorAndMagnitude) {
        Vector<Float> vector = new Vector<>();
        appendRotationVector(vectorAndMagnitude, vector);

        if (timestampedVectors.size() == 0)
            setInitialRotation(vector);

        timestampedVectors.put(timeUs, vector);
    }

    public synchronized float[] getMatrixAt(long timeUs) {
        // When no sample lies at or before timeUs, outputMatrix is returned unchanged; it is the
        // identity until a matrix has been computed.
        Map.Entry<Long, Vector<Float>> entry = timestampedVectors.floorEntry(timeUs);
        if (entry != null) {
            // Only entries older than the chosen one are removed, so the same time can be asked
            // for again; a later, earlier time then finds nothing and gets the previous matrix.
            timestampedVectors.headMap(entry.getKey()).clear();
            Vector<Float> vectorAndMag = entry.getValue();
            vectorToRotationMatrix(vectorAndMag, tempRotation);
            Matrix.multiplyMM(outputMatrix, 0, baseRotation, 0, tempRotation, 0);
        }

        // The same array is returned each time and overwritten by later calls.
        return outputMatrix;
    }

    /**
     * Only the first three entries are read: FLIP_XY negates x and y, FLIP_YZ negates y and z.
     */
    public final void appendRotationVector(float[] vectorAndMagnitude, Vector<Float> vector) {
        switch (flipMode) {
            case FLIP_XY:
                vector.add(-vectorAndMagnitude[0]);
                vector.add(-vectorAndMagnitude[1]);
                vector.add(vectorAndMagnitude[2]);
                break;
            case FLIP_YZ:
                vector.add(vectorAndMagnitude[0]);
                vector.add(-vectorAndMagnitude[1]);
                vector.add(-vectorAndMagnitude[2]);
                break;
        }
    }

    public final void setInitialRotation(Vector<Float> vector) {
        vectorToRotationMatrix(vector, initialRotation);
        Matrix.setIdentityM(baseRotation, 0);

        // In column-major order, elements 8 and 10 hold the x and z parts of the first sample's
        // third column. Normalising them gives a heading about y, and the base rotation undoes it.
        // For example, 0.6 and 0.8 give xzMag 1, so base[0]=base[10]=0.8, base[8]=-0.6 and
        // base[2]=0.6.
        float xzMag = (float)Math.sqrt(initialRotation[8] * initialRotation[8] +
                initialRotation[10] * initialRotation[10]);

        baseRotation[0] = initialRotation[10] / xzMag;
        baseRotation[8] = -initialRotation[8] / xzMag;
        baseRotation[2] = initialRotation[8] / xzMag;
        baseRotation[10] = initialRotation[10] / xzMag;
    }

    public static void vectorToRotationMatrix(Vector<Float> vector, float[] matrix) {
        float x = vector.get(0).floatValue();
        float y = vector.get(1).floatValue();
        float z = vector.get(2).floatValue();
        // The vector's length is the angle in radians and its direction the axis: (0, 1.5708, 0)
        // gives a 90° turn about y. A zero vector gives the identity.
        float magnitude = Matrix.length(x, y, z);
        if (magnitude != 0)
            Matrix.setRotateM(matrix, 0, (float) Math.toDegrees(magnitude),
                    x / magnitude, y / magnitude, z / magnitude);
        else
            Matrix.setIdentityM(matrix, 0);
    }
}
