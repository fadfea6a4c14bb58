package com.ralrirex.cricket.ChromeCast;

/**
 * The home screen's cast hook. HomeActivity keeps a field of this type but calls nothing on it:
 * its cast button is set up by the framework's CastButtonFactory alone, inside HomeActivity's
 * own try/catch. Where Google Play services are missing (as under Robolectric), the framework's
 * CastContext cannot start and the button stays without cast devices.
 */
public class ChromeCastManager {
}
