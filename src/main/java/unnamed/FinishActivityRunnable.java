/*
 * Runnable that calls finish on the ExperienceRuleActivity captured at construction, so the close
 * can be posted or scheduled rather than run inline.
 */
package unnamed;

import com.iflytek.usr.ui.ExperienceRuleActivity;

public final class FinishActivityRunnable implements Runnable {
    private ExperienceRuleActivity activity;

    public FinishActivityRunnable(ExperienceRuleActivity experienceRuleActivity) {
        this.activity = experienceRuleActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
