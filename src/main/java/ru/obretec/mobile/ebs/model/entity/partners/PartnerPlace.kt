package ru.obretec.mobile.ebs.model.entity.partners

/**
 * A partner's place as the server sends it; this slice reads none of its fields.
 */
class PartnerPlace
