// Stand-in for the animated-icons library's IconFactory (tarek360, JitPack only), which no
// reachable registry serves.
package tarek360.animated.icons;

import tarek360.animated.icons.drawables.Bin;

public final class IconFactory {

    private IconFactory() {
    }

    public static Bin iconBin() {
        return new Bin();
    }
}
