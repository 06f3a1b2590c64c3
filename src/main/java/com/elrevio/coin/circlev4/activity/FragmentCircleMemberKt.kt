/*
 * Holds private bundle key constants "param1" and "param2", compiled into the JVM class
 * FragmentCircleMemberKt.
 */
@file:JvmName("FragmentCircleMemberKt")

package com.elrevio.coin.circlev4.activity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
