package ru.obretec.mobile.ebs.ui.base
