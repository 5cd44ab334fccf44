package com.tortafen.engine.struct;

parcelable CodeNameInfo;
