/*
 * Click listener whose classId picks what a click does. A value of 0 casts target to
 * AlarmListAdapter and argument to Alarm, then passes the alarm to the adapter's onClickCallback.
 * Any other value casts them to AboutFragment and String and opens that URL. If the pair does not
 * match the chosen branch, the casts throw ClassCastException.
 */
package app.ui.alarms;

import android.view.View;

import app.about.AboutFragment;

import f2.d_2;

import model.Alarm;

public final class ForwardingClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;
    public final Object argument;

    public ForwardingClickListener(Object target, Object argument, int classId) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                AlarmListAdapter adapter = (AlarmListAdapter) this.target;
                Alarm alarm = (Alarm) this.argument;
                d_2.g(adapter, "this$0");
                d_2.g(alarm, "$alarm");
                adapter.onClickCallback.invoke(alarm);
                return;
            default:
                AboutFragment fragment = (AboutFragment) this.target;
                String githubUrl = (String) this.argument;
                int requestCode = AboutFragment.REQUEST_NONE;
                d_2.g(fragment, "this$0");
                d_2.g(githubUrl, "$githubUrl");
                fragment.openUrl(githubUrl);
                return;
        }
    }
}
