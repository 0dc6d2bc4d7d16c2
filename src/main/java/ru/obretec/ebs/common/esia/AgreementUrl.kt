package ru.obretec.ebs.common.esia
