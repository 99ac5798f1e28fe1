package roro.stellar;

/**
 * Holds one of three composable bodies: mode picks the body, and dark picks the key and resource
 * pair inside it.
 */
public final class ContentLambda implements jy0 {

    public final boolean dark;
    public final int mode;

    public ContentLambda(int mode, boolean dark) {
        this.mode = mode;
        this.dark = dark;
    }


    @Override 
    public final Object d(Object scopeObj, Object composerObj, Object changedObj) {
        // Modes 0 and 1 have their own branches. Every other value, negative ones included, runs
        // the default branch.
        switch (mode) {
          case 0: {
              // The casts are unchecked, so a wrong type throws ClassCastException. changedObj
              // must be a non-null Integer, or unboxing throws NullPointerException.
              im2 scope = (im2) scopeObj;
              j30 composer = (j30) composerObj;
              int changed = ((Integer) changedObj).intValue();
              // This is false only when bit 4 is set and bit 0 is clear: changed = 16 gives false,
              // while 0 or 17 gives true.
              boolean hasSkippableBits = (changed & 17) != 16;
              if (composer.O(changed & 1, hasSkippableBits)) {
                  // Each dark/light choice pairs a group key with a resource id, so change both
                  // ternaries together.
                  int groupKey = dark
                ? 413871159
                : 413872373;
                  int labelRes = dark
                ? 2131689985
                : 2131690032;
                  zd3.b(StringUtils.groupedString(composer, groupKey, labelRes, composer, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
              } else {
                  composer.R();
              }

              return gp3.a;
          }
          case 1: {
              // This branch casts the scope to rz, not to im2 like the other two branches.
              rz scope = (rz) scopeObj;
              j30 composer = (j30) composerObj;
              int changed = ((Integer) changedObj).intValue();
              boolean hasSkippableBits = (changed & 17) != 16;
              if (composer.O(changed & 1, hasSkippableBits)) {
                  ot1 modifier = px2.b(lt1.a, 1.0F);
                  modifier = q8.J(modifier, 16);
                  hm2 measurePolicy = gm2.a(xj.e, wl0.p, composer, 54);
                  int compoundKeyHash = Long.hashCode(composer.T);
                  t92 composition = composer.l();
                  ot1 composedModifier = za1.P(composer, modifier);
                  w30 factory = z20.b;
                  composer.Z();
                  if (composer.S) {
                      composer.k(factory);
                  } else {
                      composer.j0();
                  }

                  // These five calls run after the composer.S branch and before the label is read
                  // and composer.p(true) is called.
                  ir1.y(measurePolicy, composer, z20.f);
                  ir1.y(composition, composer, z20.e);
                  ir1.m(composer, compoundKeyHash, z20.g);
                  ir1.u(composer, z20.h);
                  ir1.y(composedModifier, composer, z20.d);
                  int groupKey = dark
                ? 855412142
                : 855413275;
                  int titleRes = dark
                ? 2131689649
                : 2131689650;
                  String label = StringUtils.groupedString(composer, groupKey, titleRes, composer, false);
                  so3 typography = (so3) composer.j(to3.a);
                  ue3 textStyle = typography.k;
                  fz colors = (fz) composer.j(gz.a);
                  long color = colors.z;
                  zd3.b(label, null, color, 0L, yw0.i, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131002);
                  composer.p(true);
              } else {
                  composer.R();
              }

              return gp3.a;
          }
          default: {
              im2 scope = (im2) scopeObj;
              j30 composer = (j30) composerObj;
              int changed = ((Integer) changedObj).intValue();
              boolean hasSkippableBits = (changed & 17) != 16;
              if (composer.O(changed & 1, hasSkippableBits)) {
                  w61 foregroundView = xr1.v();
                  lt1 modifier = lt1.a;
                  ot1 foregroundModifier = px2.h(modifier, 18);
                  g61.a(foregroundView, null, foregroundModifier, 0L, composer, 432, 8);
          
                  qr1.b(composer, px2.l(modifier, 8));

                  int groupKey = dark
                ? -1826573092
                : -1826571840;
                  int labelRes = dark
                ? 2131689610
                : 2131689608;
                  String desc = StringUtils.groupedString(composer, groupKey, labelRes, composer, false);
                  ot1 textModifier = q8.L(modifier, 0.0F, 4, 1);
                  zd3.b(desc, textModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
              } else {
                  composer.R();
              }

              return gp3.a;
          }
        }
    }

}
