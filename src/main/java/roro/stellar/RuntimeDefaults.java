/*
 * Builds three holders once when the class loads: a DynamicLocal and a StaticLocal from singleton
 * factories, and a ComputedLocal from IndexedLambda 24. StringUtils2.lazyValue is also called with
 * IndexedLambda 23, and its result is not kept.
 */
package roro.stellar;

public abstract class RuntimeDefaults {
   public static final DynamicLocal primaryHelper;
   public static final StaticLocal secondaryHelper;
   public static final ComputedLocal tertiaryHelper;

   static {
      PrimaryDefaultFactory primaryFactory = PrimaryDefaultFactory.INSTANCE;
      primaryHelper = new DynamicLocal(primaryFactory);

      SecondaryDefaultFactory secondaryFactory = SecondaryDefaultFactory.INSTANCE;
      secondaryHelper = new StaticLocal(secondaryFactory);

      StringUtils2.lazyValue(new IndexedLambda(23));
      IndexedLambda lambda = new IndexedLambda(24);
      tertiaryHelper = new ComputedLocal(lambda);
   }
}
