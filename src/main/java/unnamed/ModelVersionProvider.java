/*
 * Holds a table that maps model names to integer version numbers. The table is filled once when
 * the class initializes, and each entry is then logged. Callers read it through getModelVersions
 * or through the public field, and both reach the same HashMap object, so a put made through
 * either one is seen by every reader. Lookups are exact string matches, and a name missing from
 * the table gives null from get.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ModelVersionProvider {

    /**
     * Because this is a HashMap, entries keep no order, and a later put for an existing key
     * replaces the earlier value. The final modifier fixes only the reference, not the contents.
     */
    public static final Map<String, Integer> MODEL_VERSIONS = new HashMap<>();

    static {
        // Each put boxes its int into an Integer. Code that unboxes the result of get for a name
        // not listed here throws NullPointerException instead of seeing 0.
        MODEL_VERSIONS.put("RspArCameraIdModel", 0);
        MODEL_VERSIONS.put("ReqTrafficEventsReportModel", 0);
        MODEL_VERSIONS.put("ReqDrivingModeChangeNotifyModel", 0);
        MODEL_VERSIONS.put("ParkOperaModel", 0);
        MODEL_VERSIONS.put("SetSystemFontModel", 0);
        MODEL_VERSIONS.put("ReqAgroupNotificationModel", 0);
        MODEL_VERSIONS.put("ReqARHudVirtualImageParamModel", 0);
        // Versions are kept per name: SetNaviTypeModel at 1 does not raise any other navigation
        // entry, and ReqEndNavigationModel further down stays at 0.
        MODEL_VERSIONS.put("SetNaviTypeModel", 1);
        MODEL_VERSIONS.put("ReqMoveMapModel", 0);
        MODEL_VERSIONS.put("ReqVolumeInfoQueryModel", 0);
        MODEL_VERSIONS.put("RspNotifyVRKeywordsModel", 0);
        // MapOperaModel is 1, while RspMapOperateResultModel, entered much later, is 0. Similar
        // names share no value.
        MODEL_VERSIONS.put("MapOperaModel", 1);
        MODEL_VERSIONS.put("SwitchAutoThemeModel", 0);
        MODEL_VERSIONS.put("ReqQueryDayNightModeModel", 0);
        MODEL_VERSIONS.put("SetSpecialPoiModel", 0);
        MODEL_VERSIONS.put("ReqFatigueDrivingBroadcastModel", 0);
        MODEL_VERSIONS.put("ReqGetRouteContinueInfoModel", 0);
        // NaviRoutePreferModel is 1, while ReqNaviPreferSetModel and RspNaviPreferSetModel are 0.
        // They are separate keys with separate versions.
        MODEL_VERSIONS.put("NaviRoutePreferModel", 1);
        MODEL_VERSIONS.put("SwitchAvoidLimitModel", 0);
        MODEL_VERSIONS.put("NaviOperaModel", 0);
        MODEL_VERSIONS.put("RspGetAccountInfoModel", 0);
        MODEL_VERSIONS.put("ShowMyLocationModel", 0);
        MODEL_VERSIONS.put("ReqGetMapOperateResultModel", 0);
        MODEL_VERSIONS.put("RequestGuideInfoModel", 0);
        MODEL_VERSIONS.put("BackToMapModel", 0);
        MODEL_VERSIONS.put("OilLowRemindOperaModel", 0);
        MODEL_VERSIONS.put("ReqRouteChangeModel", 0);
        MODEL_VERSIONS.put("ReqCarPlateInfoModel", 0);
        MODEL_VERSIONS.put("ModifyNaviViaModel", 0);
        MODEL_VERSIONS.put("ReqSetExpansionScreenTypeModel", 0);
        MODEL_VERSIONS.put("ReqOpenNaviFuncModel", 0);
        MODEL_VERSIONS.put("ReqGetManufactureInfoFromAutoModel", 0);
        MODEL_VERSIONS.put("ReqGetCityRestrictionModel", 0);
        MODEL_VERSIONS.put("ReqBringAutoToForegroundModel", 1);
        MODEL_VERSIONS.put("RequestRouteInfoModel", 0);
        MODEL_VERSIONS.put("TSRInfoModel", 0);
        MODEL_VERSIONS.put("PageJumpModel", 0);
        MODEL_VERSIONS.put("ReqExitAutoModel", 0);
        // RequestRouteExModel is 2, RequestRouteInfoModel is 0 and RequestRouteResultModel is 1,
        // so the three route requests are versioned independently.
        MODEL_VERSIONS.put("RequestRouteExModel", 2);
        MODEL_VERSIONS.put("ReqArNavigationLDWInfoModel", 0);
        MODEL_VERSIONS.put("AvoidJamOperaModel", 0);
        MODEL_VERSIONS.put("ReqMapDownloadModel", 0);
        MODEL_VERSIONS.put("ReqHUDnavigationModel", 0);
        MODEL_VERSIONS.put("ReportNaviModel", 0);
        MODEL_VERSIONS.put("ReqControlCommuteTipShowOrNotModel", 0);
        // RequestFrontTrafficRadioModel is 1 while FrontTrafficRadioModel is 0, so a request name
        // and its plain counterpart need not match.
        MODEL_VERSIONS.put("RequestFrontTrafficRadioModel", 1);
        MODEL_VERSIONS.put("RspSend2carInfoModel", 0);
        MODEL_VERSIONS.put("RspVolumeNotifyToAutoModel", 0);
        MODEL_VERSIONS.put("SetWipeStateModel", 0);
        MODEL_VERSIONS.put("ReqEndNavigationModel", 0);
        MODEL_VERSIONS.put("RspGetTruckParmModel", 0);
        MODEL_VERSIONS.put("ReqChooseHomeAndCompanyInfoModel", 0);
        MODEL_VERSIONS.put("RequestHighwayExitModel", 0);
        // RspCarEnergyInfoModel is 1, but ReqCarEnergyInfoModel, entered later, is 0. The request
        // and the response of one pair each carry their own number.
        MODEL_VERSIONS.put("RspCarEnergyInfoModel", 1);
        // Keys need not end in Model: RequestPowerStatus and ResponsePowerStatus are stored in the
        // same way, and both are 0.
        MODEL_VERSIONS.put("RequestPowerStatus", 0);
        MODEL_VERSIONS.put("ReqControlContinueNaviTipShowOrNotModel", 0);
        MODEL_VERSIONS.put("ReqGeoDecodeModel", 0);
        MODEL_VERSIONS.put("ReqExternalScreenActionModel", 0);
        MODEL_VERSIONS.put("ResponseCarHWStatusModel", 0);
        MODEL_VERSIONS.put("ReqTTStextforAutoModel", 0);
        MODEL_VERSIONS.put("ReqSoftwareInfoQueryModel", 0);
        MODEL_VERSIONS.put("ReqPathConfigInfoModel", 0);
        // SpecialPoiNaviModel is 3, against 0 for both SetSpecialPoiModel and
        // ReqSearchAlongBySpecialPointModel.
        MODEL_VERSIONS.put("SpecialPoiNaviModel", 3);
        MODEL_VERSIONS.put("ReqQuerySavesModel", 0);
        MODEL_VERSIONS.put("CruisePlayTypeModel", 0);
        MODEL_VERSIONS.put("ReqNoticeOperateModel", 0);
        MODEL_VERSIONS.put("GetNaviActiveTypeModel", 0);
        MODEL_VERSIONS.put("RspNetworkStatusInfoModel", 0);
        MODEL_VERSIONS.put("RspSpeedLimitSwitchStateNotifyModel", 0);
        MODEL_VERSIONS.put("ReqNaviFunctionCheckModel", 0);
        // ReqNewQuerySavesModel is 1, while ReqQuerySavesModel, RspQuerySavesModel and
        // RspNewQuerySavesModel are all 0.
        MODEL_VERSIONS.put("ReqNewQuerySavesModel", 1);
        MODEL_VERSIONS.put("ReqSetExpansionScreenMapParmModel", 0);
        MODEL_VERSIONS.put("ReqSetNaviFuncModel", 0);
        MODEL_VERSIONS.put("SelectRouteModel", 1);
        MODEL_VERSIONS.put("ReqRepeatBroadcastModel", 0);
        MODEL_VERSIONS.put("ReqGetVehicleEnergyTypeFromAutoModel", 0);
        MODEL_VERSIONS.put("RspIsARNaviEnableNotifyModel", 0);
        MODEL_VERSIONS.put("ReqSettingDayNightModeModel", 0);
        MODEL_VERSIONS.put("RspIsNOAFunctionOpenModel", 0);
        MODEL_VERSIONS.put("RspVolumeNotifyToSystemModel", 0);
        MODEL_VERSIONS.put("ReqSearchResultOperateModel", 0);
        MODEL_VERSIONS.put("ReqSearchAlongBySpecialPointModel", 0);
        MODEL_VERSIONS.put("ReqFuncConfigLoadingStatusModel", 0);
        MODEL_VERSIONS.put("ReqGetAccountInfoFromAutoModel", 0);
        MODEL_VERSIONS.put("ReqClearHistoryOperationRecordModel", 0);
        MODEL_VERSIONS.put("ReqEnterAutoModel", 0);
        MODEL_VERSIONS.put("ReqGuideInfoOutputModel", 0);
        MODEL_VERSIONS.put("ReqSearchNavInfoModel", 0);
        MODEL_VERSIONS.put("ReqAdditionalEnergyNotifyModel", 0);
        MODEL_VERSIONS.put("ReqCarChargeStateNotifyModel", 0);
        MODEL_VERSIONS.put("RspNotifyVehicleStateModel", 0);
        MODEL_VERSIONS.put("RequestOilVolume", 0);
        MODEL_VERSIONS.put("ReqQueryLastMapStatusModel", 0);
        MODEL_VERSIONS.put("ReqQueryBackStageCuriseSwitchStateModel", 0);
        MODEL_VERSIONS.put("ReqGetODDInfoModel", 0);
        MODEL_VERSIONS.put("ReqAutoUpdateRollBackModel", 0);
        MODEL_VERSIONS.put("ReqSwitchMainAndAuxiliaryRoadModel", 0);
        MODEL_VERSIONS.put("ReqGetPlateNumberFromAutoModel", 0);
        MODEL_VERSIONS.put("ReqRestoreDefaultSettingsModel", 0);
        MODEL_VERSIONS.put("ReqSettingBroadcastRolesModel", 0);
        MODEL_VERSIONS.put("ReqSetExpansionScreenJVSwitchModel", 0);
        MODEL_VERSIONS.put("ShowTrafficModel", 0);
        MODEL_VERSIONS.put("ReqGroupDestinationChangeModel", 0);
        MODEL_VERSIONS.put("ReqMapMoveofEightDirectionModel", 0);
        MODEL_VERSIONS.put("ReqGetAreaInfoModel", 0);
        MODEL_VERSIONS.put("ReqSystemKeyboardStatusInformModel", 0);
        MODEL_VERSIONS.put("RspVoiceAssistantControlModel", 0);
        MODEL_VERSIONS.put("ReqARHudRenderRangeModel", 0);
        MODEL_VERSIONS.put("ReqRouteOverviewModel", 0);
        MODEL_VERSIONS.put("ReqWhetherBackOverviewStatusModel", 0);
        MODEL_VERSIONS.put("ReqTrafficRestrictQueryModel", 0);
        MODEL_VERSIONS.put("RspGetManufactureInfoModel", 0);
        MODEL_VERSIONS.put("ReqCommutingStatusModel", 0);
        MODEL_VERSIONS.put("ReqMinimizeAutoModel", 0);
        MODEL_VERSIONS.put("ContinueNaviOperaModel", 0);
        MODEL_VERSIONS.put("CameraStatusNotifyModel", 0);
        MODEL_VERSIONS.put("ReqActivateStatusModel", 0);
        MODEL_VERSIONS.put("RspPhotoModel", 0);
        MODEL_VERSIONS.put("ReqCoordinateTransformInfoModel", 0);
        MODEL_VERSIONS.put("ReqFleetIMOperationModel", 0);
        MODEL_VERSIONS.put("TmcSegmentDispatchControlModel", 0);
        MODEL_VERSIONS.put("ReqNetworkPositionSwitchModel", 0);
        MODEL_VERSIONS.put("ReqAccONNotifyModel", 0);
        MODEL_VERSIONS.put("ReqMapStateInfoQueryModel", 0);
        MODEL_VERSIONS.put("ViewPoiModel", 1);
        MODEL_VERSIONS.put("ReqNaviPreferSetModel", 0);
        MODEL_VERSIONS.put("GetNaviMuteModel", 0);
        MODEL_VERSIONS.put("FavoriteTypeModel", 0);
        MODEL_VERSIONS.put("AckRequestBindUserModel", 0);
        MODEL_VERSIONS.put("LoginAutoMobileModel", 0);
        MODEL_VERSIONS.put("RequestFavoritePoiModel", 0);
        // RequestBindUserModel is 1, while AckRequestBindUserModel, three lines up, is 0.
        MODEL_VERSIONS.put("RequestBindUserModel", 1);
        MODEL_VERSIONS.put("CarVehicleInfoModel", 0);
        // The favorite entries differ: FavoriteCurrentPoiModel, FavoritePoiModel and
        // FavoritePoiResponseModel are 1, while FavoriteTypeModel, RequestFavoritePoiModel and
        // ChangedFavoritePoiModel are 0.
        MODEL_VERSIONS.put("FavoriteCurrentPoiModel", 1);
        MODEL_VERSIONS.put("GoToHomeOrCopType", 0);
        MODEL_VERSIONS.put("ReqOpenSavesModel", 0);
        MODEL_VERSIONS.put("RequestSilentAutoLoginModel", 0);
        MODEL_VERSIONS.put("RequestHistoryPoiModel", 0);
        MODEL_VERSIONS.put("RequestUnionAutoUserModel", 0);
        MODEL_VERSIONS.put("UnionLoginUserInfoModel", 0);
        MODEL_VERSIONS.put("SetNaviMuteModel", 0);
        MODEL_VERSIONS.put("LogoutUserModel", 0);
        // The search entries vary widely. KeyWordSearchModel is 4, AroundSearchModel and
        // SearchBaseModel are 3, AlongTheWaySearchModel is 1, and HomeCompanyAroundSearchModel and
        // SearchResultModel are 0.
        MODEL_VERSIONS.put("KeyWordSearchModel", 4);
        MODEL_VERSIONS.put("HomeCompanyAroundSearchModel", 0);
        MODEL_VERSIONS.put("AroundSearchModel", 3);
        MODEL_VERSIONS.put("SearchBaseModel", 3);
        MODEL_VERSIONS.put("FrequentPoisResultModel", 0);
        MODEL_VERSIONS.put("SearchResultModel", 0);
        MODEL_VERSIONS.put("AlongTheWaySearchModel", 1);
        MODEL_VERSIONS.put("FrequentPoisModel", 0);
        MODEL_VERSIONS.put("ExScreenOperaModel", 0);
        MODEL_VERSIONS.put("ExScreenRenderModel", 0);
        MODEL_VERSIONS.put("ShareTripByTelNumModel", 0);
        MODEL_VERSIONS.put("TripReporterModel", 1);
        MODEL_VERSIONS.put("RegisterActiveDialogueModel", 0);
        // From here several keys, such as IconRoadInfo and TbtPointlist, lack the Model suffix.
        // The table stores them in exactly the same way.
        MODEL_VERSIONS.put("IconRoadInfo", 0);
        // NewViaPoi is 1 and ViaPoi, a few lines down, is 0. ProtocolViaPOIInfo is 3.
        MODEL_VERSIONS.put("NewViaPoi", 1);
        MODEL_VERSIONS.put("ProtocolParkInfo", 2);
        MODEL_VERSIONS.put("TbtPointlist", 0);
        MODEL_VERSIONS.put("ProtocolPoi", 3);
        MODEL_VERSIONS.put("GuideLinePointList", 0);
        MODEL_VERSIONS.put("ChangeLinelist", 0);
        MODEL_VERSIONS.put("ProtocolViaPOIInfo", 3);
        MODEL_VERSIONS.put("RoutePointlist", 0);
        // NewFavoriteData is 2 while FavoriteData is 0.
        MODEL_VERSIONS.put("NewFavoriteData", 2);
        // TrafficLaneInfo is 4, the same value as KeyWordSearchModel.
        MODEL_VERSIONS.put("TrafficLaneInfo", 4);
        MODEL_VERSIONS.put("PowertrainLossInfo", 0);
        MODEL_VERSIONS.put("FavoritePoiInfo", 1);
        MODEL_VERSIONS.put("HistoryPoiInfo", 0);
        MODEL_VERSIONS.put("ViaPoi", 0);
        MODEL_VERSIONS.put("ProtocolCityInfo", 0);
        MODEL_VERSIONS.put("FavoriteData", 0);
        MODEL_VERSIONS.put("SteeringWheelData", 0);
        MODEL_VERSIONS.put("Route", 0);
        MODEL_VERSIONS.put("FavoriteEditType", 0);
        // ProtocolRouteInfo is 5, matching RouteInfoModel further down. Among all values in the
        // table, only GuideInfoModel's 12 is higher.
        MODEL_VERSIONS.put("ProtocolRouteInfo", 5);
        MODEL_VERSIONS.put("RspTrafficRestrictQueryModel", 0);
        MODEL_VERSIONS.put("RspScreenshotPathModel", 0);
        MODEL_VERSIONS.put("RspDataConsumptionInfoModel", 0);
        MODEL_VERSIONS.put("ResponsePowerStatus", 0);
        MODEL_VERSIONS.put("RspMidPOIsInfoNotifyModel", 0);
        MODEL_VERSIONS.put("RspGeoDecodeModel", 0);
        MODEL_VERSIONS.put("ReqCarEnergyInfoModel", 0);
        MODEL_VERSIONS.put("RspGetAccountInfoFromAutoModel", 0);
        MODEL_VERSIONS.put("RspPathConfigInfoModel", 0);
        MODEL_VERSIONS.put("RspSendSearchResultListStateModel", 0);
        MODEL_VERSIONS.put("RspSearchNavInfoModel", 0);
        MODEL_VERSIONS.put("TmcItemInfo", 0);
        MODEL_VERSIONS.put("BluetoothEnabledModel", 0);
        MODEL_VERSIONS.put("RspGpsStatusNotifyModel", 0);
        MODEL_VERSIONS.put("RspScaleLevelNotifyModel", 0);
        MODEL_VERSIONS.put("RspMultiScreenStatusModel", 0);
        MODEL_VERSIONS.put("RspGetODDInfoModel", 0);
        MODEL_VERSIONS.put("RspNewMidPOIsInfoNotifyModel", 0);
        // RspGetAreaInfoModel is 1, though ReqGetAreaInfoModel is 0.
        MODEL_VERSIONS.put("RspGetAreaInfoModel", 1);
        MODEL_VERSIONS.put("RspMessageDisappearNotifyModel", 0);
        MODEL_VERSIONS.put("RspHeadingDirectionModel", 0);
        // MyLocationInfoModel is 3, while ShowMyLocationModel is 0.
        MODEL_VERSIONS.put("MyLocationInfoModel", 3);
        MODEL_VERSIONS.put("ReqGetVehicleStateModel", 0);
        MODEL_VERSIONS.put("RspActivateStatusModel", 0);
        MODEL_VERSIONS.put("ParkInfoModel", 0);
        MODEL_VERSIONS.put("ResponseHomeCompany", 1);
        MODEL_VERSIONS.put("RspRouteChangeModel", 0);
        MODEL_VERSIONS.put("RspMapDownloadModel", 0);
        MODEL_VERSIONS.put("RspArHudRouteInfoOutputModel", 0);
        MODEL_VERSIONS.put("RspSwitchMainAndAuxiliaryRoadModel", 0);
        MODEL_VERSIONS.put("HighwayExitModel", 1);
        MODEL_VERSIONS.put("RequestAutoThemeModel", 0);
        MODEL_VERSIONS.put("CameraStatusRequestModel", 0);
        MODEL_VERSIONS.put("RspVehicleEnergyInfoModel", 0);
        MODEL_VERSIONS.put("RequestSystemFontModel", 0);
        MODEL_VERSIONS.put("RspNaviFunctionCheckModel", 0);
        MODEL_VERSIONS.put("RspSendDesInfoLastMileModel", 2);
        MODEL_VERSIONS.put("ReqArCameraIdModel", 0);
        MODEL_VERSIONS.put("ReqIsARNaviEnableModel", 0);
        MODEL_VERSIONS.put("RspFingersSlidingOperationNotifyModel", 0);
        MODEL_VERSIONS.put("RspSoftwareInfoNotifyModel", 0);
        MODEL_VERSIONS.put("AvoidJamModel", 1);
        MODEL_VERSIONS.put("RspNaviPreferSetModel", 0);
        MODEL_VERSIONS.put("RspChannelIDModel", 0);
        MODEL_VERSIONS.put("FrontTrafficRadioModel", 0);
        MODEL_VERSIONS.put("ContinueNaviModel", 1);
        // GuideInfoModel holds 12, the largest value in the table, whereas RequestGuideInfoModel
        // and ReqGuideInfoOutputModel are 0.
        MODEL_VERSIONS.put("GuideInfoModel", 12);
        MODEL_VERSIONS.put("RspTrafficEventsReportModel", 0);
        MODEL_VERSIONS.put("RspArOperationInformModel", 0);
        MODEL_VERSIONS.put("RequestRouteResultModel", 1);
        MODEL_VERSIONS.put("ProtocolAutoStatusModel", 1);
        MODEL_VERSIONS.put("RspCoordinateTransformInfoModel", 0);
        MODEL_VERSIONS.put("RspAvoidJamOperateStatusModel", 0);
        MODEL_VERSIONS.put("RspMapStateInfoQueryModel", 0);
        MODEL_VERSIONS.put("RspGetPlateNumberFromAutoModel", 0);
        MODEL_VERSIONS.put("ReqSystemDayNightModeModel", 0);
        MODEL_VERSIONS.put("RspGetPlateNumberModel", 0);
        MODEL_VERSIONS.put("ArStatusModel", 0);
        MODEL_VERSIONS.put("RspGetManufactureInfoFromAutoModel", 0);
        // RouteInfoModel is 5, while RequestRouteInfoModel is 0.
        MODEL_VERSIONS.put("RouteInfoModel", 5);
        MODEL_VERSIONS.put("RspGetCityRestrictionModel", 0);
        MODEL_VERSIONS.put("RspSetNaviFuncModel", 0);
        MODEL_VERSIONS.put("RequestCarHWStatusModel", 0);
        MODEL_VERSIONS.put("ManeuverIconModel", 1);
        MODEL_VERSIONS.put("RspGetMapOperateResultModel", 0);
        MODEL_VERSIONS.put("RspRouteInfoContrastModel", 0);
        MODEL_VERSIONS.put("RspArHudArrivePointOutputModel", 0);
        MODEL_VERSIONS.put("RspMapOperateResultModel", 0);
        // ResponseOilVolume is 1 and RequestOilVolume is 0.
        MODEL_VERSIONS.put("ResponseOilVolume", 1);
        MODEL_VERSIONS.put("RspPlaySettingStatusDispatchModel", 0);
        MODEL_VERSIONS.put("ReqGetAccountInfoModel", 0);
        MODEL_VERSIONS.put("DrLocationInfoModel", 0);
        MODEL_VERSIONS.put("RspFuncConfigLoadingStatusModel", 0);
        MODEL_VERSIONS.put("ReqVoiceAssistantControlModel", 0);
        MODEL_VERSIONS.put("NaviActiveTypeModel", 0);
        MODEL_VERSIONS.put("RspCurrentRoadNameDispatchModel", 0);
        MODEL_VERSIONS.put("RspReturnStatesofClearHistoryRecordModel", 0);
        MODEL_VERSIONS.put("RspArHudTBTInfoOutputModel", 0);
        MODEL_VERSIONS.put("ReqRegistVRKeywordsModel", 0);
        MODEL_VERSIONS.put("ReqPhotoModel", 0);
        MODEL_VERSIONS.put("RspCommutingStatusModel", 0);
        // ReqSend2carInfoModel is 2 while RspSend2carInfoModel is 0.
        MODEL_VERSIONS.put("ReqSend2carInfoModel", 2);
        MODEL_VERSIONS.put("ReqSpeedLimitSwitchStateNotifyModel", 0);
        MODEL_VERSIONS.put("RspAutoUpdateRollBackModel", 0);
        MODEL_VERSIONS.put("NaviFacilityProtocolModel", 0);
        MODEL_VERSIONS.put("ReqGetManufactureInfoModel", 0);
        MODEL_VERSIONS.put("RspQuerySavesModel", 0);
        // RouteTMCSegment and TmcSegmentModel are both 1, while TmcSegmentDispatchControlModel and
        // TmcItemInfo are 0.
        MODEL_VERSIONS.put("RouteTMCSegment", 1);
        MODEL_VERSIONS.put("RspResidualEnergyInfoModel", 0);
        MODEL_VERSIONS.put("TmcSegmentModel", 1);
        MODEL_VERSIONS.put("DriveGasInfoModle", 0);
        MODEL_VERSIONS.put("RspQuerySavesOutputModel", 0);
        MODEL_VERSIONS.put("TrafficInfoModel", 0);
        MODEL_VERSIONS.put("ReqGetTruckParmModel", 0);
        MODEL_VERSIONS.put("RspNewQuerySavesModel", 0);
        MODEL_VERSIONS.put("RspArHudGuideLineOutputModel", 0);
        MODEL_VERSIONS.put("RspHistoryOutputModel", 0);
        MODEL_VERSIONS.put("DriveWayProtocolSdkModel", 0);
        MODEL_VERSIONS.put("RspSlopeAndRollAngleInfoModel", 0);
        MODEL_VERSIONS.put("RspCarRestrictionsInfoModel", 0);
        MODEL_VERSIONS.put("ReqIsNOAFunctionOpenModel", 0);
        MODEL_VERSIONS.put("RspArHudChangeLineOutputModel", 0);
        MODEL_VERSIONS.put("RspOpenNaviFuncModel", 0);
        MODEL_VERSIONS.put("RspCameraSpeedInfoModel", 0);
        MODEL_VERSIONS.put("RspPOIInfoShareModel", 0);
        MODEL_VERSIONS.put("RspGetRouteContinueInfoModel", 0);
        MODEL_VERSIONS.put("RspGroupDestinationChangeModel", 0);
        MODEL_VERSIONS.put("ResponseHistoryPoiModel", 0);
        MODEL_VERSIONS.put("RequestCarVehicleInfoModel", 0);
        MODEL_VERSIONS.put("FavoritePoiModel", 1);
        MODEL_VERSIONS.put("FavoritePoiResponseModel", 1);
        MODEL_VERSIONS.put("NotifyBindCarAutoUserModel", 0);
        MODEL_VERSIONS.put("ChangedFavoritePoiModel", 0);
        MODEL_VERSIONS.put("ResponseLogoutModel", 0);
        MODEL_VERSIONS.put("AutoUserInfoModel", 0);
        MODEL_VERSIONS.put("SendAutoLoginStateModel", 0);
        MODEL_VERSIONS.put("RequestUnionLoginInfoModel", 0);
        // The table is complete at this point. The logging loop below reads it afterwards within
        // the same static block.
        MODEL_VERSIONS.put("AckAutoUserInfoModel", 0);

        // A header line is logged, then one line per entry. The entries come in HashMap iteration
        // order, which need not follow the order of the puts above.
        Logger.log("ModelVersionProvider", "model version info:");
        for (Map.Entry<String, Integer> entry : MODEL_VERSIONS.entrySet()) {
            Logger.log("ModelVersionProvider", "{?}:{?}", entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the live map itself, not a copy, so callers see the shared table and can change it.
     */
    public static Map<String, Integer> getModelVersions() {
        return MODEL_VERSIONS;
    }
}
