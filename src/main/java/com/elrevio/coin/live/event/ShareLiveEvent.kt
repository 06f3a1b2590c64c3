/*
 * Empty class with no fields, carrying nothing beyond its type.
 */
package com.elrevio.coin.live.event

class ShareLiveEvent
