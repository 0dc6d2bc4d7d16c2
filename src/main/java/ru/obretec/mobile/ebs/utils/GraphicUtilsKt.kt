package ru.obretec.mobile.ebs.utils
