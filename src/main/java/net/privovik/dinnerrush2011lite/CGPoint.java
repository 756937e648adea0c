/*
 * Mutable pair of float coordinates with package access and no methods.
 */
package net.privovik.dinnerrush2011lite;

public class CGPoint {
	float x,y;
}
