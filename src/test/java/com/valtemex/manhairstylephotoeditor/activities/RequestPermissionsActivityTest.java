package com.valtemex.manhairstylephotoeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {
    @Test
    public void homeWithoutStorageHandsOverUntilGrantedThenStartsHomeAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.isFinishing());
        Intent handover = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestPermissionsActivity.class.getName(), handover.getComponent().getClassName());

        RequestPermissionsActivity screen = Robolectric.buildActivity(RequestPermissionsActivity.class, handover).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(RequestPermissionsActivity.requiredPermissions, asked.requestedPermissions);
        // A denial asks again: a new request is made.
        screen.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{0, -1});
        assertNotSame(asked, shadow.getLastRequestedPermission());

        screen.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{0, 0});
        Intent again = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, again.getFlags());
        assertTrue(screen.isFinishing());
    }
}
