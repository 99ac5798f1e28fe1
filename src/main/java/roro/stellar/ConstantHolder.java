/*
 * Holds one shared DrawContextHolder, built once with argument 2 when the class loads.
 */
package roro.stellar;

public abstract class ConstantHolder {
   public static final DrawContextHolder instance = new DrawContextHolder(2);
}
