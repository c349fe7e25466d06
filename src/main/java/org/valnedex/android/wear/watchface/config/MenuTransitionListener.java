/*
 * Opens one of the config activities once a menu animation ends. The number returned by the held
 * view holder's d() picks the activity, which is started from the menu activity with a fade
 * transition. The start and repeat callbacks do nothing, so all the work waits until the animation
 * has finished.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.support.wearable.view.ao;
import android.view.animation.Animation;

class MenuTransitionListener implements Animation.AnimationListener
{
    final ao viewHolder;
    final ActivityConfigMenu menu;

    MenuTransitionListener(final ActivityConfigMenu menu, final ao viewHolder)
    {
        this.menu = menu;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(final Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(final Animation animation)
    {
        // The fade pair is set on the menu before any branch runs, so every target screen gets the
        // same transition.
        menu.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        Intent intent;

        // d() is read again in each test. Values 0 to 4 pick colours, display, clock, animations
        // and ambient in that order. Any other value, such as 5 or -1, falls through to the
        // temperature screen.
        if (viewHolder.d() == 0)
        {
            intent = new Intent(menu, ActivityConfigColors.class);
            menu.startActivity(intent);
        } else
        {
            if (viewHolder.d() == 1)
            {
                intent = new Intent(menu, ActivityConfigDisplay.class);
                menu.startActivity(intent);
            } else
            {
                if (viewHolder.d() == 2)
                {
                    intent = new Intent(menu, ActivityConfigClock.class);
                    menu.startActivity(intent);
                } else
                {
                    if (viewHolder.d() == 3)
                    {
                        intent = new Intent(menu, ActivityConfigAnimations.class);
                        menu.startActivity(intent);
                    } else
                    {
                        if (viewHolder.d() == 4)
                        {
                            intent = new Intent(menu, ActivityConfigAmbient.class);
                            menu.startActivity(intent);
                        } else
                        {
                            intent = new Intent(menu, ActivityConfigTemperature.class);
                            menu.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation)
    {
    }
}
