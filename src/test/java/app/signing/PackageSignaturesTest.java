/*
 * Checks that packageHasSignature compares a package's signatures with candidate signatures by
 * byte content: one match among several gives true, no match gives false, and an empty candidate
 * list gives false.
 */
package app.signing;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageSignaturesTest {

    @Test
    public void matchesOnlyByteIdenticalSignatures() {
        PackageInfo info = new PackageInfo();
        Signature foreign = new Signature(new byte[] {1, 2, 3});
        // The second entry is a new Signature built from SECOND_SIGNATURE's bytes, so a match must
        // come from equal bytes rather than from the same object.
        info.signatures = new Signature[] {foreign,
                new Signature(PackageSignatures.SECOND_SIGNATURE.toByteArray())};
        assertTrue(PackageSignatures.packageHasSignature(info,
                PackageSignatures.FIRST_SIGNATURE, PackageSignatures.SECOND_SIGNATURE));
        info.signatures = new Signature[] {foreign};
        assertFalse(PackageSignatures.packageHasSignature(info,
                PackageSignatures.FIRST_SIGNATURE, PackageSignatures.THIRD_SIGNATURE,
                PackageSignatures.FOURTH_SIGNATURE));
        assertFalse(PackageSignatures.packageHasSignature(info));
    }
}
