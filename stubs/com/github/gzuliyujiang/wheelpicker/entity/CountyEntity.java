/*
 * Stand-in for the address picker library's CountyEntity (com.github.gzuliyujiang:wheelpicker, published on
 * JitPack only, which this build can't reach). CityBean only holds it, so the class alone is here.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
}
