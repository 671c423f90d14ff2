package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator (see MagicIndicator): the view inside the
 * indicator that follows the selected page.
 */
public interface IPagerNavigator {
    void onPageSelected(int position);
}
