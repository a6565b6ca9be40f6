/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.dratavio.yj.common.music;

public class BaseMusicService {
}
