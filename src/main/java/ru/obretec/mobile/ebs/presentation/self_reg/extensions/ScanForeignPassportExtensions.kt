package ru.obretec.mobile.ebs.presentation.self_reg.extensions
