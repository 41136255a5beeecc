/*
 * Maps each custom-service chat item to the delegate class that renders it, keyed by the item's
 * integer view type. The class is a multitype JavaClassLinker: the adapter calls index with a
 * position and an item, the item is cast to CtsDataItem, and a switch on its view type picks the
 * delegate class. Several type codes share one delegate, and any code not listed falls through to
 * CtsGetInfoDelegate. combineHash is a separate static helper and plays no part in the routing.
 */
package com.vivo.space.common.bean;

import com.drakeet.multitype.JavaClassLinker;
import com.vivo.space.service.customservice.aillm.AiLlmBottomPlaceDelegate;
import com.vivo.space.service.customservice.aillm.AiLlmStreamOutDelegate;
import com.vivo.space.service.customservice.aillm.AiLlmWelcomeDelegate;
import com.vivo.space.service.customservice.aillm.FakeFlowDelegate;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.widget.customservice.delegate.CheckErrorTipsDelegate;
import com.vivo.space.service.widget.customservice.delegate.CheckOrderRepairProgressDelegate;
import com.vivo.space.service.widget.customservice.delegate.CommodityDelegate;
import com.vivo.space.service.widget.customservice.delegate.CommodityMultiCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.CommoditySingleCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardAuthQueryIdentifyDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardAuthQuerySuccessDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardPeopleMsgDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsGetInfoDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsGetInfoUpDownDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsHotIssuesDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsSendCommodityDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsSendInfoDelegate;
import com.vivo.space.service.widget.customservice.delegate.FuncItemDelegate;
import com.vivo.space.service.widget.customservice.delegate.GetImageAndTextDelegate;
import com.vivo.space.service.widget.customservice.delegate.InfoQuickFuncDelegate;
import com.vivo.space.service.widget.customservice.delegate.LoadHistoryDelegate;
import com.vivo.space.service.widget.customservice.delegate.LocateAppDelegate;
import com.vivo.space.service.widget.customservice.delegate.LogisticsInfoDelegate;
import com.vivo.space.service.widget.customservice.delegate.MultiMediaDelegate;
import com.vivo.space.service.widget.customservice.delegate.OrderRepairDetailDelegate;
import com.vivo.space.service.widget.customservice.delegate.PeopleQuickAccessDelegate;
import com.vivo.space.service.widget.customservice.delegate.QuickAccessDelegate;
import com.vivo.space.service.widget.customservice.delegate.QuickQuestionDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceEvaluationDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServicePeopleGuideDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServicePeopleRemindDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServicePictureDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceResolveDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceUniversalCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceWaitingDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceOrderCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.SystemNotifyDelegate;
import com.vivo.space.service.widget.customservice.delegate.WaitingRankDelegate;

public final class CustomServiceDelegateRouter implements JavaClassLinker {
	/**
	 * Long.hashCode folds the long into an int by XOR-ing its high and low 32 bits, then base is
	 * added and the sum is multiplied, all in wrapping int arithmetic; e.g. base 1, multiplier 31,
	 * value 5 gives (5 + 1) * 31 = 186.
	 */
	public static int combineHash(int base, int multiplier, long value) {
		return (Long.hashCode(value) + base) * multiplier;
	}

	@Override
	public Class index(int index, Object item) {
		// The position argument is ignored, so the route depends only on the item's view type; an
		// item that is not a CtsDataItem throws ClassCastException here. Each class returned must
		// be one of the delegates registered with this linker, or the multitype adapter cannot
		// resolve it.
		int type = ((CtsDataItem)item).getItemViewType();
		switch (type) {
			// Codes 1000 through 1003 all render with CtsSendInfoDelegate; 1004 is not listed and
			// so reaches the default branch.
			case 1000:
			case 1001:
			case 1002:
			case 1003: {
				return CtsSendInfoDelegate.class;
			}
			case 1005: {
				return CtsGetInfoUpDownDelegate.class;
			}
			// These three codes are not adjacent but share the evaluation delegate, so a change to
			// ServiceEvaluationDelegate affects all of them.
			case 1006:
			case 1016:
			case 1041:
				return ServiceEvaluationDelegate.class;
			case 1007:
			case 1008: {
				return FuncItemDelegate.class;
			}
			case 1009:{
				return LogisticsInfoDelegate.class;
			}
			case 1010:{
				return QuickQuestionDelegate.class;
			}
			case 1011:{
				return ServicePictureDelegate.class;
			}
			// 1018 joins 1012 and 1013 here, while 1017 has no case and falls to the default.
			case 1012:
			case 1013:
			case 1018: {
				return InfoQuickFuncDelegate.class;
			}
			case 1014:{
				return CommodityDelegate.class;
			}
			case 1015:{
				return WaitingRankDelegate.class;
			}
			case 1019 :
				return GetImageAndTextDelegate.class;
			case 1020 :
				return CtsHotIssuesDelegate.class;
			case 1021 :
				return ServicePeopleGuideDelegate.class;
			case 1022 :
				return ServiceWaitingDelegate.class;
			case 1023 :
				return ServicePeopleRemindDelegate.class;
			case 1024 :
				return MultiMediaDelegate.class;
			case 1025 :
				return ServiceResolveDelegate.class;
			case 1026 :
				return SystemNotifyDelegate.class;
			case 1027 :
				return LocateAppDelegate.class;
			case 1028:
				return CheckErrorTipsDelegate.class;
			case 1029:
				return LoadHistoryDelegate.class;
			case 1030:
				return ServiceOrderCardDelegate.class;
			case 1031:
				return CommoditySingleCardDelegate.class;
			case 1032:
				return CommodityMultiCardDelegate.class;
			case 1033:
				return ServiceUniversalCardDelegate.class;
			case 1034:
				return CtsCardPeopleMsgDelegate.class;
			case 1035:
				return QuickAccessDelegate.class;
			case 1036:
				return PeopleQuickAccessDelegate.class;
			case 1037:
				return CtsCardAuthQueryIdentifyDelegate.class;
			case 1038:
				return CtsCardAuthQuerySuccessDelegate.class;
			case 1039:
				return CheckOrderRepairProgressDelegate.class;
			case 1040:
				return OrderRepairDetailDelegate.class;
			// 1047 sits ahead of 1042 in the source, but case order in a switch does not affect
			// which case matches.
			case 1047:
				return CtsSendCommodityDelegate.class;
			case 1042:
				return CtsCardServiceNetworkDelegate.class;
			case 1043:
				return AiLlmStreamOutDelegate.class;
			case 1044:
				return AiLlmWelcomeDelegate.class;
			case 1045:
				return AiLlmBottomPlaceDelegate.class;
			case 1046:
				return FakeFlowDelegate.class;
			// Covers 1004, 1017 and every code outside 1000 to 1047, so an unknown type still gets
			// a delegate instead of failing.
			default: {
				return CtsGetInfoDelegate.class;
			}
		}
	}
}
