package cn.melnotec.app.movegod;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.melnotec.app.movegod.activity.FirstInViewImg;
import cn.melnotec.app.movegod.activity.MainActivity;

/**
 * Not a test: the host's part of starting the app. Builds the launcher on Robolectric against the server named by
 * movegod.server and follows it (through the first-run guide) to MainActivity. Run it with
 * mvn test -Dtest=StartApp -Dmovegod.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SPLASH_DELAY));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (FirstInViewImg.class.getName().equals(next.getComponent().getClassName())) {
            FirstInViewImg guide = Robolectric.buildActivity(FirstInViewImg.class, next).setup().get();
            guide.enterMainActivity();
            next = shadowOf(guide).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("started: " + main.getClass().getName() + " against " + System.getProperty("movegod.server"));
    }
}
