/*
 * Wraps AlarmManager so callers can run a callback on a repeating schedule keyed by an integer
 * alarm id. The constructor registers a runtime receiver for one broadcast action. scheduleRepeat
 * sets a one-shot alarm whose broadcast carries the id, and stores an AlarmTask for that id in
 * tasks. When the broadcast arrives, AlarmReceiver looks the task up, re-arms the alarm for the
 * next interval and then calls the callback. cancel removes the task, so a broadcast that is
 * already in flight finds nothing and is ignored.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.util.SparseArray;

import app.util.LogFormatter;

//定时器封装
public class AlarmScheduler {
    public Context context;
    //定时广播的action
    public String action;
    //AlarmManager
    public AlarmManager alarmManager = null;
    public AlarmReceiver receiver = null;
    //以alarmId为key的回调列表
    public SparseArray<AlarmTask> tasks = new SparseArray<>();

    public AlarmScheduler(Context ctx, String actionName) {
        // The application context is kept so that the registered receiver and the PendingIntents
        // do not hold on to the caller's activity or service.
        context = ctx.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        receiver = new AlarmReceiver();
        action = actionName;
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        try {
            // From API 33 a runtime receiver declares whether other apps may reach it; the alarm's
            // PendingIntent comes from this app.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重复定时
    public void scheduleRepeat(int alarmId, long triggerInterval, long interval, boolean wakeup, Callback callback) {
        // triggerInterval delays the first firing from now, and interval is the gap the receiver
        // uses when it re-arms. For example, triggerInterval 5000 and interval 60000 fire at about
        // 5 s, 65 s and 125 s.
        Log.i("alex", LogFormatter.format(String.format("[CustomAlarm::alarmRepeat] alarmId:%d, triggerInterval:%d<>interval:%d", alarmId, triggerInterval, interval)));
        try {
            Intent intent = new Intent(action);
            intent.putExtra("alarmId", alarmId);
            intent.setPackage(context.getPackageName());
            // The alarmId doubles as the PendingIntent request code. Scheduling the same id again
            // matches the existing PendingIntent, so set() replaces that alarm instead of adding a
            // second one.
            PendingIntent pi = PendingIntent.getBroadcast(context, alarmId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            long trigger = System.currentTimeMillis() + triggerInterval;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, trigger, pi);
            // A duplicate id overwrites the earlier task. The stored PendingIntent is the handle
            // that both cancel() and the re-arm in onReceive act on.
            tasks.put(alarmId, new AlarmTask(pi, callback, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消定时
    public void cancel(int alarmId) {
        // An unknown id returns with no effect, so cancelling twice does nothing more.
        AlarmTask task = tasks.get(alarmId);
        if (task == null) {
            return;
        }
        alarmManager.cancel(task.intent);
        tasks.remove(alarmId);
    }

    public interface Callback {
        void onAlarm(int alarmId);
    }

    /**
     * Holds per-id state: the PendingIntent used to set and cancel the alarm, the callback, and
     * the alarm type and interval needed to re-arm it.
     */
    public class AlarmTask {
        public PendingIntent intent;
        public Callback callback;
        public boolean repeating;
        public int alarmType;
        public long interval;

        public AlarmTask(PendingIntent intent, Callback callback, boolean repeating, int alarmType, long interval) {
            this.intent = intent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.interval = interval;
        }
    }

    public class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!AlarmScheduler.this.action.equals(action)) {
                return;
            }

            // If the extra is missing, the id is -1, which matches no task unless a caller used -1
            // as an id.
            int alarmId = intent.getIntExtra("alarmId", -1);
            AlarmTask task = tasks.get(alarmId);
            if (task == null) {
                //取消的定时会直接返回
                return;
            }

            // scheduleRepeat always stores repeating as true, so its tasks take the re-arm branch
            // and stay in tasks.
            if (!task.repeating) {
                tasks.remove(alarmId);
            } else {
                try {
                    // Re-arming happens before the callback, so a callback that calls
                    // cancel(alarmId) cancels the alarm just set. The next time is counted from
                    // delivery, so a late delivery shifts every later firing.
                    alarmManager.set(task.alarmType, System.currentTimeMillis() + task.interval, task.intent);
                } catch (Exception e) {
                }
            }
            //回调
            task.callback.onAlarm(alarmId);
        }
    }
}
