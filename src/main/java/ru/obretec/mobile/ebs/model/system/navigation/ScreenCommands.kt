/*
 * Value-only commands; a navigator reads their fields and does the work.
 */
package ru.obretec.mobile.ebs.model.system.navigation

import com.github.terrakok.cicerone.Command
import com.google.android.gms.maps.model.LatLng
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ui.partners.registrationmap.route_dialog.RouteApplicationEnum
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegActivityDto

// Commands whose data are the UI's own classes.

class ShowBottomSheetFragmentCommand(val fragment: Screens.BaseBottomSheetFragment) : Command

class StartSelfRegCommand(val dto: SelfRegActivityDto) : Command

/**
 * from may be null; LinksManager.openRoute then leaves the origin out, so the map app picks the
 * start.
 */
class BuildRouteCommand(val from: LatLng?, val to: LatLng, val app: RouteApplicationEnum) : Command
