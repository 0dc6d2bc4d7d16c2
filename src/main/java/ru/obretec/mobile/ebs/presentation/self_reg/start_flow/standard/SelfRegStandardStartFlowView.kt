/*
 * Marker view contract: the standard start flow adds nothing to the base view.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard

import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.SelfRegStartFlowBaseView

interface SelfRegStandardStartFlowView : SelfRegStartFlowBaseView
