package ru.obretec.ebs.core.base.data.network
