package unnamed;

/**
 * Runs a settings screen's refresh.
 */
public final class PreferenceAction {

    public final SettingsScreen delegate;

    public PreferenceAction(SettingsScreen target) {
        this.delegate = target;
    }
}
