/*
 * Checks the hand-over from HomeActivity to the storage permission screen and how that screen
 * answers results. handOver starts HomeActivity with no permissions granted, checks that it
 * finishes and starts RequestPermissionsActivity, then builds that screen from the same intent,
 * which asks for requiredPermissions during setup. The tests call onRequestPermissionsResult
 * themselves with request code 1, as nothing answers the request on its own. A partial denial asks
 * again when the rationale flag is set and otherwise closes the screen with a toast; a full grant
 * starts HomeActivity again without animation.
 */
package com.valtemex.manhairstylephotoeditor.activities;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {
    // Home started without storage: it hands over to the permission screen, which asks at once.
    private RequestPermissionsActivity handOver() {
        // No grants are made here, so HomeActivity finds storage missing.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.isFinishing());
        Intent handover = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestPermissionsActivity.class.getName(), handover.getComponent().getClassName());
        // Building from the hand-over intent starts the screen exactly as HomeActivity asked for
        // it.
        RequestPermissionsActivity screen = Robolectric.buildActivity(RequestPermissionsActivity.class, handover).setup().get();
        // The request was made during setup and must name the public array, in its order.
        assertArrayEquals(RequestPermissionsActivity.requiredPermissions, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        return screen;
    }

    @Test
    public void homeWithoutStorageHandsOverUntilGrantedThenStartsHomeAgain() {
        RequestPermissionsActivity screen = handOver();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // A denial that the user may still be asked about asks again: a new request is made.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", true);
        // The grant results follow the order of requiredPermissions, here with the second one
        // denied.
        screen.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        // A different request object shows that the screen asked again.
        assertNotSame(asked, shadow.getLastRequestedPermission());

        screen.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        Intent again = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        // The flags must be exactly NO_ANIMATION, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, again.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDenialThatCannotBeAskedAgainClosesTheScreen() {
        RequestPermissionsActivity screen = handOver();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        // The same request object shows that no new request was made.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        assertEquals("Por favor habilita el permiso", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
