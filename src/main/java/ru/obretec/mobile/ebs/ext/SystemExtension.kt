package ru.obretec.mobile.ebs.ext
