package ru.obretec.mobile.ebs.model.entity.partners
