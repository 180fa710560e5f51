/*
 * Edits the settings of one cellular-automaton simulator on the client and sends them back in a
 * single update payload. The constructor copies the handler's CASimulatorData into mutable fields
 * of the screen. Three tabs then build widgets whose change listeners write straight into those
 * fields, so the fields are the only state the tabs share. Every save widget runs SAVE_ACTION,
 * which turns the per-state block text back into block lists and packs all fields into a
 * CASimulatorUpdateC2SPayload for pos. The static utilities at the end convert rule bit codes,
 * block states and integer range lists to and from the text shown in the inputs.
 */
package pet.cyan.lifelike.client.screens;

import com.google.common.collect.Lists;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2096;
import net.minecraft.class_2259;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_4286;
import net.minecraft.class_465;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_7842;
import net.minecraft.class_7843;
import net.minecraft.class_7845;
import net.minecraft.class_7847;
import net.minecraft.class_7919;
import net.minecraft.class_7924;
import net.minecraft.class_8030;
import net.minecraft.class_8086;
import net.minecraft.class_8087;
import net.minecraft.class_8088;
import net.minecraft.class_8089;
import net.minecraft.class_8208;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

import pet.cyan.lifelike.Lifelike;
import pet.cyan.lifelike.enums.DimCount;
import pet.cyan.lifelike.enums.IsotropicOneDim;
import pet.cyan.lifelike.enums.IsotropicTwoDim;
import pet.cyan.lifelike.enums.Neighborhoods;
import pet.cyan.lifelike.enums.OuterBlockBehaviour;
import pet.cyan.lifelike.networking.CALockedSettings;
import pet.cyan.lifelike.networking.CASimulatorData;
import pet.cyan.lifelike.networking.CASimulatorUpdateC2SPayload;
import pet.cyan.lifelike.networking.IsotropicData;
import pet.cyan.lifelike.networking.MultistateData;
import pet.cyan.lifelike.networking.MultistateRule;
import pet.cyan.lifelike.screenhandlers.CASimulatorScreenHandler;

/**
 * Holds the whole editable configuration in plain fields rather than in the data record. Each
 * widget callback assigns one of these fields, and nothing is sent until SAVE_ACTION reads them
 * all back at once.
 */
@Environment(EnvType.CLIENT)
public class CASimulatorScreen
extends class_465<CASimulatorScreenHandler> {

	/**
	 * Block position taken from the handler. It is only passed through to the update payload and
	 * no widget edits it.
	 */
	private class_2338 pos;

	// config
	private DimCount dimCount;
	/**
	 * True when the loaded treeBehaviour is 0 or more. Saving writes it back as 0 or -1, so a
	 * loaded treeBehaviour of 3 goes out as 0.
	 */
	private boolean tree;
	private class_2350.class_2351 axis;
	private class_2350 direction;
	/**
	 * Alive state count, kept at 1 or more by the stateCs listener. It also sets how many block
	 * inputs BlockInputs builds and how many criteria columns each multistate rule row has.
	 */
	private int states;
	/**
	 * Offsets and sizes are split out of their vectors so that each text field edits one int.
	 * SAVE_ACTION joins them back into two vectors. Offsets may be negative and fall back to 0;
	 * sizes fall back to 1.
	 */
	private int offsetX;
	private int offsetY;
	private int offsetZ;
	private int sizeX;
	private int sizeY;
	private int sizeZ;
	private OuterBlockBehaviour outerBehaviour;

	// rule
	private boolean isMultistate;
	/**
	 * Each dimension count has its own birth/survival pair: enum maps for D1 and D2, and 27-entry
	 * boolean lists for D3. fillRules fills all six, so switching dimension never finds a null.
	 * Only the pair that matches dimCount is sent on save.
	 */
	private EnumMap<IsotropicOneDim, Boolean> IbirthRules1;
	private EnumMap<IsotropicTwoDim, Boolean> IbirthRules2;
	private List<Boolean> IbirthRules3;
	private EnumMap<IsotropicOneDim, Boolean> IsurvivalRules1;
	private EnumMap<IsotropicTwoDim, Boolean> IsurvivalRules2;
	private List<Boolean> IsurvivalRules3;
	/**
	 * Shared by the three Active State fields, one per isotropic grid. Each listener keeps it at 1
	 * or more.
	 */
	private int Iactive;
	private int Mrange;
	private Neighborhoods Mneighborhood;
	/**
	 * Edited in place: MultistateInputs appends and removes at the end, and each rule row replaces
	 * its own index with a rebuilt MultistateRule.
	 */
	private List<MultistateRule> Mrules;

	// blocks
	private List<List<class_2680>> blocks;
	/**
	 * Block text for each state index as the user typed it, keyed by the same index as blocks. It
	 * is parsed back into blocks only on save. Keys can run past blocks.size() when more states
	 * are added than blocks has lists.
	 */
	private Map<Integer,String> stateBlocks;

	// misc
	private CALockedSettings locked;
	/**
	 * Read from showBoundingBox, flipped only by viewToggleButton, and sent as the last payload
	 * field.
	 */
	private boolean borderVisible;

	// ***************************
	// TABS

	private static final class_2561 SAVE_TEXT = class_2561.method_43471("gui.lifelike.save");

        /**
         * Shared by the save widget on every tab. It first syncs blocks with stateBlocks. When a
         * key is past the end of blocks, blocks.get throws, and the catch pads the list with empty
         * lists up to that key and then appends. For example, with 2 lists and key 4, indexes 2
         * and 3 get empty lists and the parsed list lands at 4. The padding works whichever order
         * the map yields its keys.
         */
        private final class_4185.class_4241 SAVE_ACTION = (button) -> {
				//update blocks
				for (Map.Entry<Integer, String> entry : stateBlocks.entrySet()) {
					try {
				                // Only text that differs from the current list's string form is
				                // parsed. Untouched states keep their existing block state objects
				                // instead of going through getBlocksList again.
				                if (!entry.getValue().equals(getBlocksString(blocks.get(entry.getKey())))) {
				                        blocks.set(entry.getKey(), getBlocksList(entry.getValue()));
						}
					} catch (IndexOutOfBoundsException e) {
						for (int j=blocks.size(); j<entry.getKey();j++) {
							blocks.add(new ArrayList<class_2680>());
						}
						blocks.add(getBlocksList(entry.getValue()));
					}			
				}
	                        
                        // Both rule forms are held on the screen, but only the one picked by
                        // isMultistate is sent: Either.right carries the multistate data and
                        // Either.left the isotropic codes. getBirthRules and getSurvivalRules read
                        // only the pair for the current dimCount.
                        ClientPlayNetworking.send(new CASimulatorUpdateC2SPayload( pos,new CASimulatorData(dimCount,tree?0:-1,axis,direction,states,new class_2382(offsetX,offsetY,offsetZ),new class_2382(sizeX,sizeY,sizeZ),outerBehaviour,isMultistate?Either.right(new MultistateData(Mrange,Mneighborhood,Mrules)):Either.left(new IsotropicData(getBirthRules(),getSurvivalRules(),Iactive)),blocks,locked,borderVisible)));
	                        // Called only after the payload has been handed to
	                        // ClientPlayNetworking.send.
	                        method_25419();
		};
		
    /**
     * When a tab's elements are added, BlockInputs and MultistateInputs first rebuild their rows
     * from the current states and Mrules. After the Alive States value changes on the config tab,
     * the next visit to the blocks or rules tab therefore shows the new number of rows and
     * columns. The second lambda removes each element again.
     */
    private final class_8088 tabManager = new class_8088(element -> {
        if (element instanceof BlockInputs bi) {
			bi.updateChildren();
		}
        if (element instanceof MultistateInputs mi) {
			mi.updateChildren();
		}
            this.method_37063(element);
    }, child -> {
        this.method_37066(child);
    });

    private class_7845 layout = new class_7845();
    private class_8089 tabNavigation;

	// ***************************


	public CASimulatorScreen(CASimulatorScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);

		// Every field is filled here, before method_25426 builds the tabs. The tab constructors
		// read these fields for their initial widget values.
		CASimulatorData data = handler.getData();
		this.pos = handler.getPos();

		this.dimCount = data.dimensions();
		this.tree = data.treeBehaviour()>-1;
		this.axis = data.axis();
		this.direction = data.direction();
		this.states = data.stateCount();
		this.offsetX = data.offset().method_10263();
		this.offsetY = data.offset().method_10264();
		this.offsetZ = data.offset().method_10260();
		this.sizeX = data.size().method_10263();
		this.sizeY = data.size().method_10264();
		this.sizeZ = data.size().method_10260();
		this.outerBehaviour = data.outerBehaviour();

		// The record holds only one side of the Either. The other side gets a default-constructed
		// record so that fillRules can set both the isotropic and the multistate fields. Flipping
		// the rule type later then starts from those defaults instead of null.
		data.rules().ifLeft(i -> {
			this.isMultistate = false;
			MultistateData m = new MultistateData();
			fillRules(i,m);
		}).ifRight(m -> {
			this.isMultistate = true;
			IsotropicData i = new IsotropicData();
			fillRules(i,m);
		});

		this.blocks = data.blocks();
		// Seeds the editable text with the string form of every loaded list, so SAVE_ACTION's
		// comparison sees no change for states the user did not touch.
		this.stateBlocks = new HashMap<>(data.blocks().size());
		for (int i=0;i<data.blocks().size();i++) {
			stateBlocks.put(i,getBlocksString(data.blocks().get(i)));
		}
		this.locked = data.locked();
                this.borderVisible = data.showBoundingBox();
	}

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
  		// A key that matches this binding is consumed here and returns true before super runs, so
  		// the base handler never acts on it. All other keys pass through.
  		if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
		  	return true;
		}

                return super.method_25404(keyCode, scanCode, modifiers);
       	}

	/**
	 * The saved codes are decoded only for the current dimension. The other two forms start from
	 * code 0, which means all false. The default branch covers D2 and any other DimCount.
	 * activeGen and the multistate parts are copied whatever the dimension.
	 */
	private void fillRules(IsotropicData i, MultistateData m) {		
		switch (dimCount) {
			case D1:
				IbirthRules1=IsotropicOneDim.getRuleMap(i.birthRules());
				IsurvivalRules1=IsotropicOneDim.getRuleMap(i.survivalRules());
				IbirthRules2=IsotropicTwoDim.getRuleMap(0);
				IsurvivalRules2=IsotropicTwoDim.getRuleMap(0);
				IbirthRules3=ruleCodeToList(0);
				IsurvivalRules3=ruleCodeToList(0);
				break;
			case D3:
				IbirthRules1=IsotropicOneDim.getRuleMap(0);
				IsurvivalRules1=IsotropicOneDim.getRuleMap(0);
				IbirthRules2=IsotropicTwoDim.getRuleMap(0);
				IsurvivalRules2=IsotropicTwoDim.getRuleMap(0);
				IbirthRules3=ruleCodeToList(i.birthRules());
				IsurvivalRules3=ruleCodeToList(i.survivalRules());
				break;
			default:
				IbirthRules1=IsotropicOneDim.getRuleMap(0);
				IsurvivalRules1=IsotropicOneDim.getRuleMap(0);
				IbirthRules2=IsotropicTwoDim.getRuleMap(i.birthRules());
				IsurvivalRules2=IsotropicTwoDim.getRuleMap(i.survivalRules());
				IbirthRules3=ruleCodeToList(0);
				IsurvivalRules3=ruleCodeToList(0);
		}
		this.Iactive=i.activeGen();

		this.Mrange=m.range();
		this.Mneighborhood=m.neighborhood();
		this.Mrules=m.rules();
	}

	/**
	 * Encodes only the birth set for the current dimCount. Any DimCount other than D1, D2 or D3
	 * yields 0. getSurvivalRules below mirrors this for survival.
	 */
	private long getBirthRules() {
		return switch (dimCount) {
			case D1 -> IsotropicOneDim.getRuleCode(IbirthRules1) ;
			case D3 -> ruleListToCode(IbirthRules3);
			case D2 -> IsotropicTwoDim.getRuleCode(IbirthRules2);
			default -> 0L;
		};
	}

	private long getSurvivalRules() {
		return switch (dimCount) {
			case D1 -> IsotropicOneDim.getRuleCode(IsurvivalRules1) ;
			case D3 -> ruleListToCode(IsurvivalRules3);
			case D2 -> IsotropicTwoDim.getRuleCode(IsurvivalRules2);
			default -> 0L;
		};
	}


	@Override
	protected void method_25426() {
		super.method_25426();

	       // Builds the three tabs in the order config, rules, blocks. Their constructors run here
	       // and read the screen fields, so widget start values reflect the state at this point.
	       this.tabNavigation = class_8089.method_48623(this.tabManager, this.field_22789).method_48631(new class_8087[]{new ConfigTab(), new RulesTab(), new BlocksTab()}).method_48627();
 	       this.method_37063(this.tabNavigation);
	       // Opens the first tab, config.
	       this.tabNavigation.method_48987(0, false);

		this.method_48640();
	}	

	protected void method_48640() {
		// Guards against a call that arrives before method_25426 has created tabNavigation.
		if (this.tabNavigation != null) {
			this.tabNavigation.method_48618(field_22789);
			this.tabNavigation.method_49613();
			// The tab area starts at the bottom edge of the navigation bar, so tab content is
			// placed below it.
			int i = this.tabNavigation.method_48202().method_49619();
			class_8030 screenRect = new class_8030(0, i, this.field_22789, this.field_22790);
			this.tabManager.method_48616(screenRect);
		        this.layout.method_48222();
		}
	}

	/**
	 * Both draw hooks are left empty, so only the widgets that tabManager adds as children are
	 * drawn.
	 */
	@Override
	protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
	}


	// *******************************
	// TABS


        class ConfigTab
        extends class_8086 {

                /**
                 * Widgets are kept as fields so that updateConfigTab and skipInvalidDirections can
                 * change their labels, values and field_22763 flags after construction.
                 */
                private final class_4185 saveButton;
		private final class_7842 dimText;
		private class_5676<DimCount> dimButton;
		private final class_7842 ruleTypeText;
		private class_5676<Boolean> ruleTypeButton;
		private final class_7842 sliceText;
		private class_5676<Boolean> sliceButton;
		private final class_7842 directionText;
		private class_5676<class_2350> directionButton;
		private final class_2561 offsetT;
		private final class_7842 offsetText;
		private class_342 offsetXW;
		private class_342 offsetYW;
		private class_342 offsetZW;
		private final class_2561 axisT;
		private final class_7842 axisText;
		private class_5676<class_2350.class_2351> axisButton;
		private final class_2561 sizeT;
		private final class_7842 sizeText; 
		private class_342 sizeXW;
		private class_342 sizeYW;
		private class_342 sizeZW;
		private final class_7842 stateCText;
		private class_342 stateCs;
		private class_5676<Boolean> viewToggleButton;
		private class_5676<OuterBlockBehaviour> outerBehaviourButton;

                private static final class_2561 CONFIG_TAB_TITLE_TEXT = class_2561.method_43471("gui.lifelike.tab.config.title");


                /**
                 * Builds a four-column grid. Each input's listener writes into the matching screen
                 * field, and each text field's field_22763 flag is false while the matching lock
                 * is set. The last step, updateConfigTab, relies on every cycling widget already
                 * existing.
                 */
                public ConfigTab() {
                        super(CONFIG_TAB_TITLE_TEXT);
			
			this.saveButton = class_4185.method_46430(SAVE_TEXT, SAVE_ACTION).method_46432(70).method_46431();

			this.dimText = new class_7842(class_2561.method_30163("Dimension"),field_22793);
			this.ruleTypeText = new class_7842(class_2561.method_30163("Rule type"),field_22793);
			this.sliceText = new class_7842(class_2561.method_30163("Slice"),field_22793);
			this.directionText = new class_7842(class_2561.method_30163("Direction"),field_22793);
			this.offsetT = class_2561.method_30163("Offset");
			// Uses the explicit-size form, with a width measured from the label's text, so the
			// label fits exactly when it spans three columns.
			this.offsetText = new class_7842(0,4,field_22793.method_30880(offsetT.method_30937()),9,offsetT,field_22793); 
			this.offsetXW = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(offsetX)));
			this.offsetYW = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(offsetY)));
			this.offsetZW = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(offsetZ)));
			this.axisT =class_2561.method_30163("Axis");
			this.axisText = new class_7842(0,4,field_22793.method_30880(axisT.method_30937()),9,axisT,field_22793);
			this.sizeT = class_2561.method_30163("Size");
			this.sizeText = new class_7842(0,4,field_22793.method_30880(sizeT.method_30937()),9,sizeT,field_22793); 
			this.sizeXW = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(sizeX)));
			this.sizeYW = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(sizeY)));
			this.sizeZW = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(sizeZ)));
			this.stateCText = new class_7842(class_2561.method_30163("Alive States"),field_22793);
			this.stateCs = new class_342(field_22793,70,20,class_2561.method_30163(Integer.toString(states)));


                        // Four columns with 4 px gaps. The positioner is reused below to align
                        // single cells inside their grid slot.
                        class_7845.class_7939 adder = this.field_42139.method_48635(4).method_48636(4).method_47610(4);
                        class_7847 positioner = adder.method_47611();

			adder.method_47612(this.dimText);
			adder.method_47612(this.ruleTypeText);
			adder.method_47612(this.sliceText);
			adder.method_47612(this.stateCText.method_48599());

			// Cycles through all DimCount values. A change is routed through updateConfigTab,
			// which passes along the current tree, axis and direction so that direction can be
			// re-checked against the new dimension.
			dimButton = adder.method_47612(class_5676.method_32606((DimCount value) -> class_2561.method_43471(value.getTranslation())).method_32624(DimCount.values()).method_32619(dimCount).method_32616().method_32618(value -> class_7919.method_47407(class_2561.method_43471(value.getTranslation()+".tooltip"))).method_32617(0, 0, 70, 20, class_2561.method_43473(),(button, value) -> updateConfigTab(value, tree,axis,direction)));
			// Writes isMultistate directly. The RulesTab reads it each time its widgets are
			// visited, to choose which grid to show.
			ruleTypeButton = adder.method_47612(class_5676.method_32607(class_2561.method_43471(getMSText(true)), class_2561.method_43471(getMSText(false))).method_32619(isMultistate).method_32616().method_32618(value -> class_7919.method_47407(class_2561.method_43471(getMSText(value)+".tooltip"))).method_32617(0, 0, 70, 20, class_2561.method_43473(),(button, value) -> isMultistate=value));
			sliceButton = adder.method_47612(class_5676.method_32607(class_2561.method_43471(getTreeText(true)), class_2561.method_43471(getTreeText(false))).method_32619(tree).method_32616().method_32618(value -> class_7919.method_47407(class_2561.method_43471(getTreeText(value)+".tooltip"))).method_32617(0, 0, 70, 20, class_2561.method_43473(),(button, value) -> updateConfigTab(dimCount, value,axis,direction)));

                        // Accepts empty text or digits other than a lone "0". "00" still passes
                        // the filter, but max(1, 0) turns it into 1. Empty text makes parseInt
                        // throw, which also gives 1.
                        stateCs.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
                        stateCs.method_1852(Integer.toString(states));
 			stateCs.method_1863(s -> {				
 				try {
					states=Integer.max(1,Integer.parseInt(s));
				} catch (NumberFormatException e) {
					states=1;
				}
                        });
                        // Editable only while neither the states lock nor the setup lock is set.
                        stateCs.field_22763=(!locked.states()&&!locked.setup());

			adder.method_47612(stateCs);
			adder.method_47613(offsetText,3);
			adder.method_47615(directionText,positioner.method_46470());
                        // Allows an optional leading minus and any digits, so "" and "-" pass the
                        // filter but fail parseInt and set the offset to 0. An out-of-range value
                        // such as eleven nines also fails to parse and gives 0. The Y and Z fields
                        // below follow the same rules.
                        offsetXW.method_1890(s -> s.isEmpty() || s.matches("^-?\\d*$"));
                        offsetXW.method_1852(Integer.toString(offsetX));
 			offsetXW.method_1863(s -> {				
 				try {
					offsetX=Integer.parseInt(s);
				} catch (NumberFormatException e) {
					offsetX=0;
				}
                        });
                        // All three offset fields and all three size fields share the area lock.
                        offsetXW.field_22763=(!locked.area());
			adder.method_47612(offsetXW);
                        offsetYW.method_1890(s -> s.isEmpty() || s.matches("^-?\\d*$"));
                        offsetYW.method_1852(Integer.toString(offsetY));
 			offsetYW.method_1863(s -> {				
 				try {
					offsetY=Integer.parseInt(s);
				} catch (NumberFormatException e) {
					offsetY=0;
				}
                        });
                        offsetYW.field_22763=(!locked.area());
			adder.method_47612(offsetYW);
                        offsetZW.method_1890(s -> s.isEmpty() || s.matches("^-?\\d*$"));
                        offsetZW.method_1852(Integer.toString(offsetZ));
 			offsetZW.method_1863(s -> {				
 				try {
					offsetZ=Integer.parseInt(s);
				} catch (NumberFormatException e) {
					offsetZ=0;
				}
                        });
                        offsetZW.field_22763=(!locked.area());
			adder.method_47612(offsetZW);
			// Offers every direction, but updateConfigTab runs the choice through
			// skipInvalidDirections, which may replace it and set the widget to the substitute.
			directionButton = adder.method_47612(class_5676.method_32606((class_2350 value) -> class_2561.method_43471(getDirText(value))).method_32620(Arrays.asList(class_2350.values())).method_32619(direction).method_32616().method_32618(value -> class_7919.method_47407(class_2561.method_43471(getDirText(value)+".tooltip"))).method_32617(0, 0, 70, 20, class_2561.method_43473(),(button,value) -> updateConfigTab(dimCount, tree,axis,value)));
			adder.method_47613(sizeText,3);
			adder.method_47615(axisText,positioner.method_46470());
                        // Same rule as Alive States: empty, "0" or unparsable text gives 1. The Y
                        // and Z size fields below repeat it.
                        sizeXW.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
                        sizeXW.method_1852(Integer.toString(sizeX));
 			sizeXW.method_1863(s -> {				
 				try {
					sizeX=Integer.max(1,Integer.parseInt(s));
				} catch (NumberFormatException e) {
					sizeX=1;
				}
                        });
                        sizeXW.field_22763=(!locked.area());
			adder.method_47612(sizeXW);
                        sizeYW.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
                        sizeYW.method_1852(Integer.toString(sizeY));
 			sizeYW.method_1863(s -> {				
 				try {
					sizeY=Integer.max(1,Integer.parseInt(s));
				} catch (NumberFormatException e) {
					sizeY=1;
				}
                        });
                        sizeYW.field_22763=(!locked.area());
			adder.method_47612(sizeYW);
                        sizeZW.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
                        sizeZW.method_1852(Integer.toString(sizeZ));
 			sizeZW.method_1863(s -> {				
 				try {
					sizeZ=Integer.max(1,Integer.parseInt(s));
				} catch (NumberFormatException e) {
					sizeZ=1;
				}
                        });
                        sizeZW.field_22763=(!locked.area());
			adder.method_47612(sizeZW);
			// The label key includes the dimension name, so updateConfigTab replaces this label
			// when dimCount changes. A change passes through updateConfigTab so that direction is
			// re-checked against the new axis.
			axisButton = adder.method_47612(class_5676.method_32606((class_2350.class_2351 value) -> class_2561.method_43471(getAxisText(dimCount,value))).method_32624(class_2350.class_2351.field_23780).method_32619(axis).method_32616().method_32617(0, 0, 70, 20, class_2561.method_43473(),(button,value) -> updateConfigTab(dimCount, tree,value,direction)));
			// This widget is 144 wide and spans two grid columns. It writes outerBehaviour
			// directly, and the outerBehavior lock controls its field_22763 flag.
			outerBehaviourButton = class_5676.method_32606((OuterBlockBehaviour obb) -> class_2561.method_43471(obb.asTranslation())).method_32624(OuterBlockBehaviour.values()).method_32619(outerBehaviour).method_32618(value -> class_7919.method_47407(class_2561.method_43471(value.asTranslation()+".tooltip"))).method_32617(0, 0, 144, 20, class_2561.method_30163("Blocks outside area"), (button,value) -> outerBehaviour=value);
			outerBehaviourButton.field_22763=(!locked.outerBehavior());
			adder.method_47613(outerBehaviourButton,2);
			// Has no lock; its callback only flips borderVisible.
			viewToggleButton = class_5676.method_32607(class_2561.method_43471("gui.lifelike.border.view"), class_2561.method_43471("gui.lifelike.border.hide")).method_32619(borderVisible).method_32616().method_32618(value -> class_7919.method_47407(class_2561.method_43471("gui.lifelike.border.tooltip"))).method_32617(0, 0, 70, 20, class_2561.method_43473(),(button, value) -> borderVisible=value);
			adder.method_47615(viewToggleButton,positioner.method_46476());

			adder.method_47614(saveButton,1,positioner.method_46476());

			// Applies the direction check and the field_22763 flags once at start. It has to come
			// last because it touches axisButton and directionButton.
			updateConfigTab(dimCount,tree,axis,direction);
                }

		/**
		 * For D1, a direction on the chosen axis is replaced by a fixed direction on another axis.
		 * For D2, a direction off the chosen axis is replaced by the value axis.method_64923()
		 * gives. In both cases directionButton is set to show the replacement. Other dimension
		 * counts return the value unchanged.
		 */
		private class_2350 skipInvalidDirections(class_2350 value) {
			class_2350 out = value;
			if (dimCount==DimCount.D1) {
				if (value.method_10166()==axis) {
					switch (value.method_10166()) {
						case field_11048:
							out=class_2350.field_11033;
							break;
						case field_11052:
							out=class_2350.field_11043;
							break;
						case field_11051:
							out=class_2350.field_11039;
						default:
							break;						
					}
					directionButton.method_32605(out);
				}
			} else if (dimCount==DimCount.D2) {
				if (value.method_10166()!=axis) {
					out=axis.method_64923();
					directionButton.method_32605(out);		
				}
			}
			return out;
		}

		/**
		 * Every config widget that affects another goes through this method. The order matters:
		 * tree and axis are stored first, dimCount is compared before it is overwritten, and
		 * skipInvalidDirections runs after dimCount and axis are stored, because it reads those
		 * screen fields rather than its arguments.
		 */
		public void updateConfigTab(DimCount dimCount, boolean tree, class_2350.class_2351 axis, class_2350 direction) {

			CASimulatorScreen.this.tree=tree;
			CASimulatorScreen.this.axis=axis;
			
			// Checked before the assignment on the following lines. Comparing afterwards would
			// always find the values equal, and the axis label would keep the old dimension's key.
			if (CASimulatorScreen.this.dimCount!=dimCount) {
				axisButton.method_25355(class_2561.method_43471(getAxisText(dimCount,axis)));
			}
			
			CASimulatorScreen.this.dimCount=dimCount;
			CASimulatorScreen.this.direction = skipInvalidDirections(direction);

			dimButton.field_22763=(!locked.setup());
			ruleTypeButton.field_22763=(!locked.setup());
			// The axis and slice widgets work only for dimension counts with a tree option.
			// Direction also needs tree to be on, and every widget still honours its lock.
			axisButton.field_22763=(dimCount.hasTreeOption()&&!locked.movement());
			sliceButton.field_22763=(dimCount.hasTreeOption()&&!locked.setup());
			directionButton.field_22763=(tree&&dimCount.hasTreeOption()&&!locked.movement());
		}	

		/**
		 * Builds a translation key from the dimension's and the axis's method_15434 strings,
		 * joined with dots under the gui.lifelike.axis prefix.
		 */
		public static String getAxisText(DimCount dim, class_2350.class_2351 ax) {
			return "gui.lifelike.axis."+dim.method_15434()+"."+ax.method_15434();
		}

		public static String getDirText(class_2350 ax) {
			return "gui.lifelike.direction."+ax.method_15434();
		}

		public static String getTreeText(boolean tree) {
			return tree?"gui.lifelike.behaviour.tree":"gui.lifelike.behaviour.slice";
		}

		public static String getMSText(boolean ms) {
			// The false case maps to the isometric rule key, which the same widget shows for the
			// isotropic option.
			return ms?"gui.lifelike.rule.multistate":"gui.lifelike.rule.isometric";
		}
        }


        /**
         * Holds four layouts: field_42139 for multistate rules, and i1grid, i2grid and i3grid for
         * isotropic rules by dimension. All four are built up front, and method_48612 hands on
         * only one of them.
         */
        class RulesTab
        extends class_8086 {

                private static final class_2561 RULES_TAB_TITLE_TEXT = class_2561.method_43471("gui.lifelike.tab.rules.title");
		private MultistateInputs multiInputs=new MultistateInputs();
		private Isometric2dInputs iso2Inputs=new Isometric2dInputs();
		private class_4185 multiRemove;
		private class_4185 multiNew;
		protected final class_7845 i2grid = new class_7845();
		protected final class_7845 i1grid = new class_7845();
		protected final class_7845 i3grid = new class_7845();
		private final class_4185 i1saveButton;
		private final class_4185 i2saveButton;
		private final class_4185 i3saveButton;
		private final class_4185 MsaveButton;

                public RulesTab() {
                        super(RULES_TAB_TITLE_TEXT);


	       			this.i1saveButton = class_4185.method_46430(SAVE_TEXT, SAVE_ACTION).method_46432(50).method_46431();
	       			this.i2saveButton = class_4185.method_46430(SAVE_TEXT, SAVE_ACTION).method_46432(50).method_46431();
	       			this.i3saveButton = class_4185.method_46430(SAVE_TEXT, SAVE_ACTION).method_46432(50).method_46431();
	       			this.MsaveButton = class_4185.method_46430(SAVE_TEXT, SAVE_ACTION).method_46432(50).method_46431();
			
			// Seven columns. The multistate rule list spans the full width, with the neighborhood,
			// range, remove, add and save widgets under it.
			class_7845.class_7939 multiAdder = this.field_42139.method_48636(4).method_47610(7);
		        class_7847 mPositioner = multiAdder.method_47611();

      				multiAdder.method_47613(multiInputs,7);
      				// Spans three columns. It writes Mneighborhood directly, and its field_22763
      				// flag follows the neighborhood lock.
      				multiAdder.method_47614(class_5676.method_32606((Neighborhoods value) -> class_2561.method_43471("gui.lifelike.neighborhood."+value.method_15434())).method_32624(Neighborhoods.values()).method_32619(Mneighborhood).method_32618(value -> class_7919.method_47407(class_2561.method_43471("gui.lifelike.neighborhood."+value.method_15434()+".tooltip"))).method_32617(0, 0, 150, 20, class_2561.method_30163("Nbhd."),(button,value) -> Mneighborhood=value), 3,mPositioner.method_46470()).field_22763=(!locked.neighborhood());

					// Same positive-integer rule as Alive States: empty, "0" or unparsable text
					// gives Mrange 1.
					class_342 multiRange = new class_342(field_22793,40,20,class_2561.method_30163("Range"));
					multiRange.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
                        		multiRange.method_1852(Integer.toString(Mrange));
					multiRange.method_47400(class_7919.method_47407(class_2561.method_43471("gui.lifelike.range")));
 					multiRange.method_1863(s -> {				
 						try {
							Mrange=Integer.max(1,Integer.parseInt(s));
						} catch (NumberFormatException e) {
							Mrange=1;
						}
                        		});
                        		multiRange.field_22763=(!locked.range());
					multiAdder.method_47612(multiRange);
      				// Remove and add both act on multiInputs, which keeps Mrules and the rows in
      				// step. The rules lock controls both.
      				multiRemove = class_4185.method_46430(class_2561.method_30163("-"), btn -> {
					multiInputs.removeFinalEntry();
				}).method_46434(0, 0, 20, 20).method_46431();
					multiRemove.field_22763 = (!locked.rules());
	      			multiAdder.method_47615(this.multiRemove,mPositioner.method_46470());
      				multiNew = class_4185.method_46430(class_2561.method_30163("+"), btn -> {
					multiInputs.addNewEntry();
				}).method_46434(0, 0, 20, 20).method_46431();
      					multiNew.field_22763=(!locked.rules());
	      			multiAdder.method_47615(this.multiNew,mPositioner.method_46461());
	      			multiAdder.method_47615(this.MsaveButton,mPositioner.method_46461());

		
				// There are three separate Active State fields because each grid holds its own
				// widget. All three write Iactive, but each only shows the value it had when the
				// tab was built, so editing one does not change the text of the others.
				class_342 iso1Active = new class_342(field_22793,40,20,class_2561.method_30163("Active State"));
				iso1Active.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
	                        iso1Active.method_1852(Integer.toString(Iactive));
				iso1Active.method_47400(class_7919.method_47407(class_2561.method_43471("gui.lifelike.active")));
        	                iso1Active.field_22763=(!locked.rules());
 				iso1Active.method_1863(s -> {				
 					try {
						Iactive=Integer.max(1,Integer.parseInt(s));
					} catch (NumberFormatException e) {
						Iactive=1;
					}
        	                });
				class_342 iso2Active = new class_342(field_22793,40,20,class_2561.method_30163("Active State"));
				iso2Active.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
	                        iso2Active.method_1852(Integer.toString(Iactive));
				iso2Active.method_47400(class_7919.method_47407(class_2561.method_43471("gui.lifelike.active")));
        	                iso2Active.field_22763=(!locked.rules());
 				iso2Active.method_1863(s -> {				
 					try {
						Iactive=Integer.max(1,Integer.parseInt(s));
					} catch (NumberFormatException e) {
						Iactive=1;
					}
        	                });
				class_342 iso3Active = new class_342(field_22793,40,20,class_2561.method_30163("Active State"));
				iso3Active.method_1890(s -> s.isEmpty() || (s.matches("^\\d+$") && !s.equals("0")));
	                        iso3Active.method_1852(Integer.toString(Iactive));
				iso3Active.method_47400(class_7919.method_47407(class_2561.method_43471("gui.lifelike.active")));
        	                iso3Active.field_22763=(!locked.rules());
 				iso3Active.method_1863(s -> {				
 					try {
						Iactive=Integer.max(1,Integer.parseInt(s));
					} catch (NumberFormatException e) {
						Iactive=1;
					}
        	                });

			class_7845.class_7939 iso2Adder = this.i2grid.method_48636(4).method_47610(2);
		       	class_7847 iso2Positioner = iso2Adder.method_47611();
				iso2Adder.method_47613(iso2Inputs,2);
				iso2Adder.method_47612(iso2Active);
				iso2Adder.method_47615(i2saveButton,iso2Positioner.method_46470());

			// Four columns with 10 px column gaps. Each group is a row of 32 px images followed by
			// a row of checkboxes, placed by the same positioner.
			class_7845.class_7939 iso1Adder = this.i1grid.method_48635(10).method_48636(4).method_47610(4);
		       	class_7847 iso1Positioner = iso1Adder.method_47611();
				for (IsotropicOneDim i : IsotropicOneDim.BIRTH) {
					// The texture file name is the enum constant's getValue number under
					// textures/gui/iso1d.
					iso1Adder.method_47612(class_8208.method_52721(32,32,Lifelike.id("textures/gui/iso1d/" + Integer.toString(i.getValue()) + ".png"),32,32));
				}
				for (IsotropicOneDim i : IsotropicOneDim.BIRTH) {
					class_4286 cb = class_4286.method_54787(class_2561.method_30163(""),field_22793).method_54794(IbirthRules1.get(i)).method_54791((box,val)-> IbirthRules1.put(i, val)).method_54788();
                        	        cb.field_22763=(!locked.rules());
					iso1Adder.method_47615(cb,iso1Positioner.method_46467());
				}
				for (IsotropicOneDim i : IsotropicOneDim.SURVIVAL) {
					iso1Adder.method_47612(class_8208.method_52721(32,32,Lifelike.id("textures/gui/iso1d/" + Integer.toString(i.getValue()) + ".png"),32,32));
				}
				for (IsotropicOneDim i : IsotropicOneDim.SURVIVAL) {
					class_4286 cb = class_4286.method_54787(class_2561.method_30163(""),field_22793).method_54794(IbirthRules1.get(i)).method_54791((box,val)-> IbirthRules1.put(i, val)).method_54788();
                        	        cb.field_22763=(!locked.rules());
					iso1Adder.method_47615(cb,iso1Positioner.method_46467());
				}
				iso1Adder.method_47613(iso1Active,2);
				iso1Adder.method_47614(i1saveButton,2,iso1Positioner.method_46470());


			// Nine columns, so each set of 27 checkboxes fills three rows. Checkbox i is labelled
			// with i and maps to bit i of the rule code through ruleListToCode.
			class_7845.class_7939 iso3Adder = this.i3grid.method_48637(4).method_47610(9);
		       	class_7847 iso3Positioner = iso3Adder.method_47611();
				iso3Adder.method_47613(new class_7842(class_2561.method_30163("Birth"),field_22793),9);
				for (int j=0;j<27;j++) {
					final int i=j;
					// The loop index is copied into a final local so that the change lambda
					// captures a fixed index.
					class_4286 cb = class_4286.method_54787(class_2561.method_30163(Integer.toString(i)),field_22793).method_54794(IbirthRules3.get(i)).method_54791((box,val)-> IbirthRules3.set(i, val)).method_54788();
	                        	cb.field_22763=(!locked.rules());
					iso3Adder.method_47612(cb);
				}
				iso3Adder.method_47613(new class_7842(class_2561.method_30163("Survival"),field_22793),9);
				for (int j=0;j<27;j++) {
					final int i=j;
					class_4286 cb = class_4286.method_54787(class_2561.method_30163(Integer.toString(i)),field_22793).method_54794(IsurvivalRules3.get(i)).method_54791((box,val)-> IsurvivalRules3.set(i, val)).method_54788();
                        	        cb.field_22763=(!locked.rules());
					iso3Adder.method_47612(cb);
				}
				iso3Adder.method_47613(iso3Active,6);
				iso3Adder.method_47614(i3saveButton,3,iso3Positioner.method_46470());


		}

		/**
		 * Chooses, on every call, from the current isMultistate and dimCount. D2 uses i2grid, D1
		 * uses i1grid, and any other dimension uses i3grid. The multistate grid wins whatever the
		 * dimension.
		 */
		public void method_48612(Consumer<class_339> consumer) {
		        if (isMultistate) {
		        	this.field_42139.method_48206(consumer);
		        } else {
				if (dimCount==DimCount.D2) {
		        		this.i2grid.method_48206(consumer);		
				} else if (dimCount==DimCount.D1) {
		        		this.i1grid.method_48206(consumer);		
				} else {
		        		this.i3grid.method_48206(consumer);
				}
			}
		}

		/**
		 * All four layouts are arranged and placed each time, even the hidden ones. Each is
		 * centred horizontally and set one sixth of the way down the tab area.
		 */
		public void method_48611(class_8030 tabArea) {
			multiInputs.method_25358(field_22789);
			this.field_42139.method_48222();
			this.i2grid.method_48222();
			this.i1grid.method_48222();
			this.i3grid.method_48222();
			// Hidden layouts are positioned as well, so a later switch of rule type or dimension
			// finds them already placed.
			class_7843.method_49617(i3grid,tabArea,0.5f, 1.0f/6);
			class_7843.method_49617(i1grid,tabArea,0.5f, 1.0f/6);
			class_7843.method_49617(i2grid,tabArea,0.5f, 1.0f/6);
			class_7843.method_49617(field_42139,tabArea,0.5f, 1.0f/6);
		}

        }


        class BlocksTab
        extends class_8086 {

                private static final class_2561 BLOCKS_TAB_TITLE_TEXT = class_2561.method_43471("gui.lifelike.tab.blocks.title");
			/**
			 * One column: the block input list, with the save widget under it.
			 */
			private BlockInputs blockInputs=new BlockInputs();
			private final class_4185 saveButton;

                public BlocksTab() {
                        super(BLOCKS_TAB_TITLE_TEXT);

			this.saveButton = class_4185.method_46430(SAVE_TEXT, SAVE_ACTION).method_46432(100).method_46431();
				
			class_7845.class_7939 adder = this.field_42139.method_48636(4).method_47610(1);
		       	class_7847 positioner = adder.method_47611();
				adder.method_47615(blockInputs,positioner);
				adder.method_47615(saveButton,positioner.method_46467());
		
		}

	}

	// *********************

   class BlockInputWidget
      extends class_4265.class_4266<BlockInputWidget> {
      	/**
      	 * Both the label and the text field are children, but only the text field is listed as
      	 * selectable.
      	 */
      	protected final List<class_364> children;
		protected final List<class_339> selectableChildren;
		private final class_342 valueWidget;
		private final class_7842 label;
		private final int stateNum;

	  BlockInputWidget(int stateNum) {
	  	this.children = Lists.newArrayList();
		this.selectableChildren = Lists.newArrayList();
		this.stateNum=stateNum;
	  	// The label is a translation with the state number as its argument, the same key the
	  	// multistate header uses for its state columns.
	  	label = new class_7842(class_2561.method_43469("gui.lifelike.blocks.state",stateNum), field_22787.field_1772);
		valueWidget = new class_342(field_22787.field_1772, 10, 5, 150, 20, class_2561.method_30163(""));
		valueWidget.method_1880(256);
		// Starts from the stored text, or empty when the map has no key for this state yet.
		valueWidget.method_1852(stateBlocks.getOrDefault(stateNum,""));
		// Every edit is stored straight into stateBlocks and is parsed into blocks only on save. A
		// new key for a state past the end of blocks is handled by the padding in SAVE_ACTION.
		valueWidget.method_1863(s -> stateBlocks.put(stateNum, s));
		valueWidget.field_22763=(!locked.states());
		this.children.add(label);
		this.children.add(valueWidget);
		this.selectableChildren.add(valueWidget);
	  }

	  public List<? extends class_364> method_25396() {
	    return this.children;
	  }

	  public List<? extends class_6379> method_37025() {
	    return this.selectableChildren;
	  }

	  /**
	   * Positions are set on every draw, because the list supplies x and y only here.
	   */
	  public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress) {
				label.method_46421(x);
	      		label.method_46419(y + 6);
				label.method_25394(context, mouseX, mouseY, tickProgress);

				// Right-aligns the 150-wide field with 1 px spare. With entryWidth 300 the field
				// starts at x + 149.
				valueWidget.method_46421(x + entryWidth - 151);
	      		valueWidget.method_46419(y);
				valueWidget.method_25394(context, mouseX, mouseY, tickProgress);
	  }
   }


   class Isometric2DInputWidget
      extends class_4265.class_4266<Isometric2DInputWidget> {
      	/**
      	 * Children come in triples for each neighbour configuration: the B checkbox, the S
      	 * checkbox, then the image. The render method depends on that order.
      	 */
      	protected final List<class_339> children;
		protected final int rowNum;

	  Isometric2DInputWidget(int rowNum) {
	  	this.rowNum=rowNum;
	  	this.children = Lists.newArrayList();
		// Row 0 holds ZERO, the base ONE through SEVEN, and EIGHT. A later row r holds entry r-1
		// of each count list long enough to have one.
		if (rowNum==0) {
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(IsotropicTwoDim.ZERO)).method_54791((box,val)-> IbirthRules2.put(IsotropicTwoDim.ZERO, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(IsotropicTwoDim.ZERO)).method_54791((box,val)-> IsurvivalRules2.put(IsotropicTwoDim.ZERO, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(IsotropicTwoDim.ZERO.getValue()) + ".png"),38,38));
		}
		// rowNum < size + 1 means rowNum - 1 is a valid index. For example, row 1 gets ONES.get(0)
		// when ONES has any entries at all.
		if (rowNum<IsotropicTwoDim.ONES.size()+1) {
			IsotropicTwoDim one = rowNum==0?IsotropicTwoDim.ONE:IsotropicTwoDim.ONES.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(one)).method_54791((box,val)-> IbirthRules2.put(one, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(one)).method_54791((box,val)-> IsurvivalRules2.put(one, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(one.getValue()) + ".png"),38,38));
		}
		if (rowNum<IsotropicTwoDim.TWOS.size()+1) {
			IsotropicTwoDim two = rowNum==0?IsotropicTwoDim.TWO:IsotropicTwoDim.TWOS.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(two)).method_54791((box,val)-> IbirthRules2.put(two, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(two)).method_54791((box,val)-> IsurvivalRules2.put(two, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(two.getValue()) + ".png"),38,38));
		}
		if (rowNum<IsotropicTwoDim.THREES.size()+1) {
			IsotropicTwoDim three = rowNum==0?IsotropicTwoDim.THREE:IsotropicTwoDim.THREES.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(three)).method_54791((box,val)-> IbirthRules2.put(three, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(three)).method_54791((box,val)-> IsurvivalRules2.put(three, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(three.getValue()) + ".png"),38,38));
		}
		if (rowNum<IsotropicTwoDim.FOURS.size()+1) {
			IsotropicTwoDim four = rowNum==0?IsotropicTwoDim.FOUR:IsotropicTwoDim.FOURS.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(four)).method_54791((box,val)-> IbirthRules2.put(four, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(four)).method_54791((box,val)-> IsurvivalRules2.put(four, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(four.getValue()) + ".png"),38,38));
		}
		if (rowNum<IsotropicTwoDim.FIVES.size()+1) {
			IsotropicTwoDim five = rowNum==0?IsotropicTwoDim.FIVE:IsotropicTwoDim.FIVES.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(five)).method_54791((box,val)-> IbirthRules2.put(five, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(five)).method_54791((box,val)-> IsurvivalRules2.put(five, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(five.getValue()) + ".png"),38,38));
		}
		if (rowNum<IsotropicTwoDim.SIXES.size()+1) {
			IsotropicTwoDim six = rowNum==0?IsotropicTwoDim.SIX:IsotropicTwoDim.SIXES.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(six)).method_54791((box,val)-> IbirthRules2.put(six, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(six)).method_54791((box,val)-> IsurvivalRules2.put(six, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(six.getValue()) + ".png"),38,38));
		}
		if (rowNum<IsotropicTwoDim.SEVENS.size()+1) {
			IsotropicTwoDim seven = rowNum==0?IsotropicTwoDim.SEVEN:IsotropicTwoDim.SEVENS.get(rowNum-1);
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(seven)).method_54791((box,val)-> IbirthRules2.put(seven, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(seven)).method_54791((box,val)-> IsurvivalRules2.put(seven, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(seven.getValue()) + ".png"),38,38));
		}

		if (rowNum==0) {
	  		this.children.add(class_4286.method_54787(class_2561.method_30163("B"),field_22793).method_54794(IbirthRules2.get(IsotropicTwoDim.EIGHT)).method_54791((box,val)-> IbirthRules2.put(IsotropicTwoDim.EIGHT, val)).method_54788());
  			this.children.add(class_4286.method_54787(class_2561.method_30163("S"),field_22793).method_54794(IsurvivalRules2.get(IsotropicTwoDim.EIGHT)).method_54791((box,val)-> IsurvivalRules2.put(IsotropicTwoDim.EIGHT, val)).method_54788());
  			this.children.add(class_8208.method_52721(38, 38,Lifelike.id("textures/gui/iso2d/" + Integer.toString(IsotropicTwoDim.EIGHT.getValue()) + ".png"),38,38));
		}
		// All checkboxes in the row follow the rules lock. Images are included, since every child
		// is a class_339.
		for (class_339 i : children) {
			i.field_22763=(!locked.rules());
		}
	  }

	  public List<? extends class_364> method_25396() {
	    return this.children;
	  }

	  public List<? extends class_6379> method_37025() {
	    return this.children;
	  }

	  public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress) {
		// Any row with no ZERO column, and with leading count columns that have run out, is
		// shifted right 34 pixels per missing column, so the remaining columns stay under their
		// row-0 columns. Columns missing at the end need no shift.
		for (int i=0;i<this.children.size()/3;i++) {
			int offset;
			// For example, a row that is past the end of ONES and TWOS but within THREES starts
			// with a THREES entry. Offset 102 places it at the third column, under row 0's THREE.
			if (this.rowNum==0) {
				offset = 0;
			} else if (this.rowNum<IsotropicTwoDim.ONES.size()+1) {
				offset = 34;
			} else if (this.rowNum<IsotropicTwoDim.TWOS.size()+1) {
				offset = 68;
			} else if (this.rowNum<IsotropicTwoDim.THREES.size()+1) {
				offset = 102;
			} else {
				offset = 136;
			}
			class_339 b = this.children.get(3*i);
			// The B and S checkboxes sit at y+26 and y+44 under the 38 px image, which is inset 3
			// px. Each column is 34 px wide, within the 75 px item height.
			b.method_46421(x + offset + i*34);
	      		b.method_46419(y+26);
			class_339 s = this.children.get(3*i + 1);
			s.method_46421(x + offset + i*34);
	      		s.method_46419(y+44);
			class_339 w = this.children.get(3*i + 2);
			w.method_46421(x + offset + 3 + i*34);
	      		w.method_46419(y);
			b.method_25394(context, mouseX, mouseY, tickProgress);
			s.method_25394(context, mouseX, mouseY, tickProgress);
			w.method_25394(context, mouseX, mouseY, tickProgress);
	    	}	
	  }
      }


   class MultistateInputWidget
      extends class_4265.class_4266<MultistateInputWidget> {
      	/**
      	 * A rule row has current state, next state, and then states + 2 criteria fields. The
      	 * header row, built for ruleNum -1, has Now, Next, state labels 0..states and Total: the
      	 * same states + 4 columns.
      	 */
      	protected final List<class_339> children;

	  MultistateInputWidget(int ruleNum) {
	  	this.children = Lists.newArrayList();
		if (ruleNum>=0) {
			class_342 startState = new class_342(field_22793, 40, 20, class_2561.method_30163(""));
	                startState.method_1852(getIRString(Mrules.get(ruleNum).currentState()));
	                // Allows digits, dots, commas and optional spaces, with a leading minus. The
	                // text is turned into ranges by getIRList on each edit.
	                startState.method_1890(s -> s.isEmpty() || s.matches("^-?(\\d*\\.*\\d*(,\\s?)?)*$"));
	                // The rule is rebuilt with the new current-state list and its existing next
	                // state and criteria, then stored back at its index.
	                startState.method_1863(s -> Mrules.set(ruleNum,new MultistateRule(getIRList(s),Mrules.get(ruleNum).nextState(),Mrules.get(ruleNum).criteria())));
        	        startState.field_22763=(!locked.rules());
			this.children.add(startState);
			class_342 endState = new class_342(field_22793, 40, 20, class_2561.method_30163(""));
	                endState.method_1852(Integer.toString(Mrules.get(ruleNum).nextState()));
	                // StringUtils.isNumeric accepts digits only, so no sign is allowed.
	                endState.method_1890(s -> s.isEmpty() || StringUtils.isNumeric(s));
	                endState.method_1863(s -> {
				int nextState;
				try {
					// Clamped to 0..states. With states 3, "7" becomes 3. Empty text fails
					// parseInt and gives 0.
					nextState=Integer.max(Integer.min(states,Integer.parseInt(s)),0);
				} catch (NumberFormatException e1) {
					nextState=0;
				}
				Mrules.set(ruleNum,new MultistateRule(Mrules.get(ruleNum).currentState(),nextState,Mrules.get(ruleNum).criteria()));
			});
        	        endState.field_22763=(!locked.rules());
			this.children.add(endState);
			// The bound is inclusive, so this builds states + 2 criteria fields, indexes 0 to
			// states + 1.
			for (int i=0;i<=states+1;i++) {
				final int thisVal=i;
				class_342 tf = new class_342(field_22793, 40, 20, class_2561.method_30163(""));
			
				List<class_2096.class_2100> thisIR;
				try {
					// A criteria list shorter than the column count shows the default range for
					// the missing columns.
					thisIR = Mrules.get(ruleNum).criteria().get(i);
				} catch (IndexOutOfBoundsException e) {
					thisIR = Arrays.asList(class_2096.class_2100.field_9708);
				}
				tf.method_1852(getIRString(thisIR));
	                	tf.method_1890(s -> s.isEmpty() || s.matches("^-?(\\d*\\.*\\d*(,\\s?)?)*$"));
				tf.method_1863(s -> {
					// The whole criteria list is rebuilt with states + 2 entries: the edited
					// column is parsed, and the others are copied or filled with the default. With
					// states 2, one stored entry and an edit in column 3, the result is [old 0,
					// default, default, parsed]. A longer stored list is cut to states + 2.
					List<List<class_2096.class_2100>> newCriteria = new ArrayList<List<class_2096.class_2100>>(states+1);
					for (int j=0;j<=states+1;j++) {
						if (thisVal==j){
							newCriteria.add(getIRList(s));
						} else {
							if (j<Mrules.get(ruleNum).criteria().size()) {
								newCriteria.add(Mrules.get(ruleNum).criteria().get(j));
							} else {
								newCriteria.add(Arrays.asList(class_2096.class_2100.field_9708));
							}
						}
					}
					Mrules.set(ruleNum,new MultistateRule(Mrules.get(ruleNum).currentState(),Mrules.get(ruleNum).nextState(),newCriteria));
				});
				tf.field_22763=(!locked.rules());
				this.children.add(tf);
			}
		} else {
			class_7842 startState = new class_7842(class_2561.method_30163("Now:"),field_22793);
			class_7842 endState = new class_7842(class_2561.method_30163("Next:"),field_22793);
			this.children.add(startState);
			this.children.add(endState);
			for (int i=0;i<=states;i++) {
				class_7842 tf = new class_7842(class_2561.method_43469("gui.lifelike.blocks.state",i),field_22793);
				this.children.add(tf);
			}
			class_7842 total = new class_7842(class_2561.method_30163("Total"),field_22793);
			this.children.add(total);
		}
	  }

	  public List<? extends class_364> method_25396() {
	    return this.children;
	  }

	  public List<? extends class_6379> method_37025() {
	    return this.children;
	  }

	  /**
	   * Columns are 42 px apart. An extra 4 px follows the first two, so column 2 starts at x +
	   * 88. Text labels sit 15 px lower than the inputs.
	   */
	  public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickProgress) {
		for (int i=0;i<this.children.size();i++) {
			class_339 w = this.children.get(i);
			w.method_46421(x+i*42+(i>1?4:0));
			if (w instanceof class_7842) {
	      			w.method_46419(y+15);
			} else {
	      			w.method_46419(y);
			}
			w.method_25394(context, mouseX, mouseY, tickProgress);
	    	}	
	  }
   }
 
    class Isometric2dInputs
            extends class_4265<Isometric2DInputWidget> {

        public Isometric2dInputs() {
            // Each row is 75 px tall, which leaves room for the 38 px images and the checkbox rows
            // placed under them in render.
            super(class_310.method_1551(), 332, CASimulatorScreen.this.field_2779, CASimulatorScreen.this.field_22789, 75);

		// Row 0 plus one row per entry of FOURS, the longest of the count lists.
		for (int i=0;i<IsotropicTwoDim.FOURS.size()+1;i++) {
                        this.method_25321(new Isometric2DInputWidget(i));
		}
	}
        /**
         * A fixed 300, which does not change with screen width.
         */
        public int method_25322() {
            return 300;
        }

		@Nullable
    	public class_364 method_25399() {
        	return super.method_25336();
    	}
    }

    class MultistateInputs
            extends class_4265<MultistateInputWidget> {

        public MultistateInputs() {
            super(class_310.method_1551(), CASimulatorScreen.this.field_22789, CASimulatorScreen.this.field_2779, CASimulatorScreen.this.field_22789, 24);
        }
        /**
         * There are states + 4 columns of 42 px plus the 4 px gap after the first two. With states
         * 2 this gives 42*6 + 4 = 256, enough to reach the end of the last 40 px field.
         */
        public int method_25322() {
            return 42*(states+4)+4;
        }
	/**
	 * Rebuilds from scratch: header row first (index -1), then one row per rule. Rows therefore
	 * always match Mrules and the current states count.
	 */
	public void updateChildren() {
		this.method_25339();
		for (int i=-1;i<Mrules.size();i++) {
                        this.method_25321(new MultistateInputWidget(i));
		}
	}


	/**
	 * Adds the rule before the row, because the widget constructor reads Mrules at its new index.
	 */
	public void addNewEntry() {
		Mrules.add(new MultistateRule());
		this.method_25321(new MultistateInputWidget(Mrules.size()-1));
		this.method_65506();
	}

	public void removeFinalEntry() {
		if (Mrules.size()>0) {
			// entry 0 is the header row, so the last rule sits at index Mrules.size()
			this.method_25338(Mrules.size());
			Mrules.removeLast();
			this.method_65506();
		}
	}	

        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }
    }


    class BlockInputs
            extends class_4265<BlockInputWidget> {

        public BlockInputs() {
            super(class_310.method_1551(), CASimulatorScreen.this.field_22789, CASimulatorScreen.this.field_2779, CASimulatorScreen.this.field_22789, 24);
        }
	/**
	 * Rows run from the highest state down to 0. With states 2 this builds rows for 2, 1 and 0,
	 * which is three rows.
	 */
	public void updateChildren() {
		this.method_25339();
		for (int i=Math.abs(states);i>=0;i--) {
                        this.method_25321(new BlockInputWidget(i));
		}
	}
        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }
    }


   // ***************************************
   // UTILS



	public static List<Boolean> ruleCodeToList(long ruleCode) {
		// Bits 0 to 26 become 27 booleans, and higher bits are ignored. Code 5 (binary 101) sets
		// indexes 0 and 2.
		ArrayList<Boolean> list = new ArrayList<Boolean>(27);
		for (int i=0;i<27;i++) {
			list.add((ruleCode & (1L << i)) != 0);
		}
		return list;
	}

	/**
	 * The inverse of ruleCodeToList: index i sets bit i. [true, false, true] gives 5.
	 */
	public static long ruleListToCode(List<Boolean> ruleList) {
		long code = 0;
		for (int i=0;i<ruleList.size();i++) {
			if (ruleList.get(i)) {
				code |= (1L << i);
			}
		}
		return code;
	}

	/**
	 * Joins the states with ";" and drops the trailing separator, so two states give "a;b". For an
	 * empty list, max(…, 0) keeps the substring end at 0 and the result is "".
	 */
	public static String getBlocksString(List<class_2680> lb) {
		String s = "";
		for (class_2680 state : lb) {
			s=s.concat(stringifyBlockState(state)).concat(";");
		}
		return s.substring(0,Integer.max(s.length()-1,0));
	}

	/**
	 * Builds the block's registry id, or "air" when the key is absent, and then lists only
	 * properties that differ from the block's default state.
	 */
	public static String stringifyBlockState(class_2680 state) {
		StringBuilder stringBuilder = new StringBuilder(state.method_41520().method_40230().map(key -> key.method_29177().toString()).orElse("air"));
		if (!state.method_28501().isEmpty()) {
			stringBuilder.append('[');
			boolean hasProp = false;
			for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.method_11656().entrySet()) {
				// Properties equal to the default state's value are skipped, which keeps the text
				// short. getBlocksList parses with the default filling them back in.
				if (state.method_11654(entry.getKey()) == state.method_26204().method_9564().method_11654(entry.getKey())) continue;
				String propVal = ((class_2769)entry.getKey()).method_11901((Comparable)entry.getValue());
				if (hasProp) {
					stringBuilder.append(',');
				}
				stringBuilder.append(entry.getKey().method_11899());
				stringBuilder.append('=');
				stringBuilder.append(propVal);
				hasProp = true;
			}
			stringBuilder.append(']');
		}
		String out = stringBuilder.toString();
		// When every property was at its default, the bracket pair stays empty, so "id[]" is cut
		// to "id".
		return out.endsWith("[]")?out.substring(0,out.length()-2):out;
	}

	/**
	 * Splits on ";" and parses each part against the block registry of the client's current
	 * field_1687. A part that throws CommandSyntaxException is dropped without notice, so the list
	 * can be shorter than the number of parts.
	 */
	public static List<class_2680> getBlocksList(String s) {
		List<String> names = Arrays.asList(s.split(";"));
		List<class_2680> result = new ArrayList<class_2680>(names.size());
		for (String name: names) {
			try {
				result.add(class_2259.method_41957(class_310.method_1551().field_1687.method_30349().method_30530(class_7924.field_41254), name, false).comp_622());
			} catch (CommandSyntaxException e) {
			}
		}
		return result;
	}


	/**
	 * Joins ranges with commas. A range with a minimum for which method_9054(-1) holds writes "-"
	 * with no comma after it. Equal bounds write one number. Other ranges write min..max, with "0"
	 * for a missing minimum and nothing for a missing maximum. For example, [that -1 range, 2..2,
	 * 3..5] gives "-2,3..5".
	 */
	public static String getIRString(List<class_2096.class_2100> lb) {
		String s = "";
		boolean hasEntries = false;
		for (class_2096.class_2100 range : lb) {
			// The continue skips the comma and the hasEntries flag, so "-" runs straight into the
			// next value. That form is what getIRList reads back.
			if (range.comp_1805().isPresent()&&range.method_9054(-1)) {
				s=s.concat("-");
				continue;
			} else if (range.comp_1805().isPresent()&&range.comp_1806().isPresent()&&(range.comp_1805().get().equals(range.comp_1806().get()))) {
				s=s.concat(Integer.toString(range.comp_1805().get()));
			} else {
				if (range.comp_1805().isPresent()) {
					s=s.concat(Integer.toString(range.comp_1805().get()));
				} else {
					s=s.concat("0");					
				}
				s=s.concat("..");
				if (range.comp_1806().isPresent()) {
					s=s.concat(Integer.toString(range.comp_1806().get()));
				}
			}
			s=s.concat(",");
			hasEntries=true;
		}
		return hasEntries&&s.endsWith(",")?s.substring(0,Integer.max(s.length()-1,0)):s;
	}

	/**
	 * The inverse of getIRString. It removes whitespace, splits on commas and parses each part as
	 * a range. Parts that fail to parse are dropped, so "1, 3..4" yields two ranges.
	 */
	public static List<class_2096.class_2100> getIRList(String s) {
		List<class_2096.class_2100> result = new ArrayList<class_2096.class_2100>();
		// Any minus anywhere adds a single leading range built from -1, and every minus is
		// stripped before the rest is parsed. "-2" therefore gives that range followed by 2.
		if (s.contains("-")){
			result.add(class_2096.class_2100.method_9058(-1));
			s=s.replaceAll("-", "");
		}
		s=s.replaceAll("\\s","");
		List<String> parts = Arrays.asList(s.split(","));
		for (String part: parts) {
			try {
				result.add(class_2096.class_2100.method_9060(new StringReader(part)));
			} catch (CommandSyntaxException e) {
			}
		}
		return result;
	}




}
