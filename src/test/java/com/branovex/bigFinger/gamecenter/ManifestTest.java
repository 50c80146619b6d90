/*
 * Checks, through Robolectric's package manager, that the app's manifest declares the
 * MIPUSH_RECEIVE permission with signature protection.
 */
package com.branovex.bigFinger.gamecenter;

import static org.junit.Assert.assertEquals;

import android.content.pm.PermissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void declaresTheAppsOwnPermission() throws Exception {
        // getPermissionInfo throws NameNotFoundException when the permission is not declared,
        // which fails the test.
        PermissionInfo permission = RuntimeEnvironment.getApplication().getPackageManager()
                .getPermissionInfo(Manifest.permission.MIPUSH_RECEIVE, 0);
        // getProtection keeps only the base protection level, so extra flags do not affect the
        // comparison.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
    }
}
