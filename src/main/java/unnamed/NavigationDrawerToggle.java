package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.jalnobex.drawing.ui.activity.MainActivity;

/**
 * The main screen's drawer toggle: the hamburger on the toolbar that opens and closes the drawer.
 */
public final class NavigationDrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity activity;

    public NavigationDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar,
                                  int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(host, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }
}
