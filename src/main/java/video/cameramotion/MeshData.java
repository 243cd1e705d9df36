/*
 * Holds mesh geometry: a layer count and two group slots, each group a list of primitives carrying
 * vertex, texture-coordinate and index arrays.
 */
package video.cameramotion;

import java.util.ArrayList;
import java.util.List;

public class MeshData {
    public MeshData(int layerCount) {
        this.layerCount = layerCount;
        // Both slots start null, so callers fill them before reading.
        groups = new MeshGroup[2];
    }

    public MeshGroup[] groups;
    public int layerCount;

    static public class MeshGroup {
        public List<Primitive> primitives = new ArrayList<Primitive>();
    }

    static public class Primitive {
        public Primitive(float[] vertices, float[] textureCoords, int[] indices, int coordinatesPerVertex) {
            this.vertices = vertices;
            this.textureCoords = textureCoords;
            this.indices = indices;
            this.coordinateCount = coordinatesPerVertex;
        }

        final public float[] vertices;
        final public float[] textureCoords;
        final public int[] indices;
        final public int coordinateCount;

        /**
         * Expands indexed data into one entry per index: indices {2,0} with countPerVertex 3 give
         * input[6..8] followed by input[0..2], six floats in all.
         */
        public final float[] gatherByIndices(float[] input, int countPerVertex) {
            float[] output = new float[indices.length * countPerVertex];
            for (int i = 0; i < indices.length; ++i) {
                int v = i * countPerVertex;
                int srcIndex = indices[i] * countPerVertex;
                for (int j = 0; j < countPerVertex; ++j)
                    output[v + j] = input[srcIndex + j];
            }
            return output;
        }
    }
}
