// Stand-in for protobuf nano's output buffer, with the one size rule the app calls.
package com.google.protobuf.nano;

public final class CodedOutputByteBufferNano {
    private CodedOutputByteBufferNano() {
    }

    /** The encoded size of a tagged boolean field: the tag's varint size plus one byte. */
    public static int b(int fieldNumber, boolean value) {
        int tag = fieldNumber << 3;
        int size = 1;
        while ((tag & ~0x7F) != 0) {
            tag >>>= 7;
            size++;
        }
        return size + 1;
    }
}
