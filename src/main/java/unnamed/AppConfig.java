package unnamed;

public final class AppConfig {

    /**
     * BuildConfig.DEBUG_DORLAVIA, read by the first CameraFlashActivity created.
     */
    public static Boolean debugEnabled;

    public static final RemoteConfig remoteConfig = new RemoteConfig();
}
