/*
 * Empty marker event; ActivityComingOnline's sticky subscriber resets to clickType 1.
 */
package com.elrevio.coin.circlev4.View

class GoAllCircleEvent
