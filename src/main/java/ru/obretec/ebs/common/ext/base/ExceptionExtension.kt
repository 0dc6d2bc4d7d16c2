package ru.obretec.ebs.common.ext.base
